// Stands in for Compose foundation's scroll float helpers, as the library-internal FlingController uses them.
package gestures

object ScrollMath {
    fun isZero(value: Float): Boolean = false
}
