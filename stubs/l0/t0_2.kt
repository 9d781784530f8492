// Stands in for the minified library's foundation text selection/field manager (library-internal use only).
package l0

class t0_2
