// Stands in for the minified library's gesture event received from a channel (likely MouseWheelScrollDelta) (library-internal use only).
package q

class p0_2
