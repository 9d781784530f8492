// Stands in for the minified library's kotlinx.coroutines.flow SharedFlowImpl: i is its static collect (library-internal use only).
package k5

import kotlin.coroutines.Continuation

class a0_2 {
    companion object {
        fun i(flow: Any?, collector: Any?, continuation: Continuation<*>): Any? = null
    }
}
