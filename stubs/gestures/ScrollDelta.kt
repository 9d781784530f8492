// Stands in for Compose foundation's MouseWheelScrollDelta (packed offset, time, immediate), as the library-internal FlingController uses it.
package gestures

class ScrollDelta(val offset: Long, val time: Long, val immediate: Boolean) {
    fun plus(other: ScrollDelta): ScrollDelta = this
}
