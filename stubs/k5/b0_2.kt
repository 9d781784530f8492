// Stands in for the minified library's kotlinx.coroutines.flow FlowKt: i is first(flow, predicate) (library-internal use only).
package k5

import kotlin.coroutines.Continuation

object b0_2 {
    fun i(flow: Any?, predicate: h0_2, continuation: Continuation<*>): Any? = null
}
