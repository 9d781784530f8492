// Stands in for the minified library's androidx.compose.runtime.MonotonicFrameClock, as q0.b_2.m hands it out (library-internal use only).
package q0

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class a2_2(private val real: MonotonicFrameClock) {
    /** withFrameNanos(onFrame), called with its continuation. */
    fun c(onFrame: Any, continuation: Continuation<*>): Any? {
        val frame: suspend (Any) -> Any? = { real.withFrameNanos(it as (Long) -> Any?) }
        return (frame as Function2<Any?, Continuation<*>, Any?>)(onFrame, continuation)
    }
}
