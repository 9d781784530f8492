// Stands in for the minified library's kotlinx.coroutines.flow.Flow (library-internal use only).
package k5

import kotlin.coroutines.Continuation

interface e_2 {
    fun collect(collector: Any?, continuation: Continuation<*>): Any?
}
