// Stands in for the minified library's kotlinx.coroutines.flow.FlowCollector (library-internal use only).
package k5

import kotlin.coroutines.Continuation

interface f_2 {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}
