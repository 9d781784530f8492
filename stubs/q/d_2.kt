// Stands in for the minified library's foundation gestures helper passed to calculateScrollDelta (library-internal use only).
package q

class d_2
