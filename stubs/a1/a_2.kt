// Stands in for the minified library's lambda class handed to withFrameNanos (library-internal use only).
package a1

class a_2(val block: m2.y_2, val kind: Int)
