// Stands in for the minified library's foundation gestures type with a suspend e() (library-internal use only).
package q

import kotlin.coroutines.Continuation

class x0_2 {
    fun e(continuation: Continuation<*>): Any? = null
}
