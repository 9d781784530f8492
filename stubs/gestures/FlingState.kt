// Stands in for Compose foundation's ScrollingLogic, as the library-internal FlingController uses it.
package gestures

class FlingState(val axis: Axis) {
    val scrollScope: Any? = null

    fun toOffset(value: Float): Long = 0L

    fun toFloat(offset: Long): Float = 0f

    fun reverseIfNeeded(value: Float): Float = value

    fun reverseOffsetIfNeeded(offset: Long): Long = offset

    fun dispatchScroll(scope: Any?, offset: Long, source: Int): Long = 0L

    suspend fun scroll(block: suspend (ScrollSession) -> Unit) {}
}
