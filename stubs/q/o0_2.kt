// Stands in for the minified library's mouse-wheel constants: a and b are the threshold and speed in dp (library-internal use only).
package q

object o0_2 {
    val a: Float = 0f
    val b: Float = 0f
}
