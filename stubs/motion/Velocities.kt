// Stands in for Compose's Velocity(x, y) packing, as the library-internal FlingController uses it.
package motion

object Velocities {
    fun pack(x: Float, y: Float): Long = 0L
}
