// Stands in for Compose's pair of VelocityTracker1D (horizontal, vertical), as the library-internal FlingController uses it.
package support

class TrackerPair(val maxSamples: Int) {
    val horizontal = Tracker()
    val vertical = Tracker()

    class Tracker {
        fun add(value: Float, timeMillis: Long) {}

        fun velocity(maximumVelocity: Float): Float = 0f
    }
}
