// Stands in for the minified library's foundation MouseWheelScrollingLogic: b scrolling logic, e density, f channel, g job (library-internal use only).
package c4

import kotlin.coroutines.Continuation

class a_2 {
    var b: Any? = null
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null

    companion object {
        fun a(logic: a_2, scrollingLogic: q.r1_2, event: q.p0_2?, threshold: Float, speed: Float, continuation: Continuation<*>): Any? = null
    }
}
