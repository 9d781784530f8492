// Stands in for the minified library's static suspend helper over a list (likely DataStore migrations) (library-internal use only).
package o

import kotlin.coroutines.Continuation

object u_2 {
    fun e(items: List<*>, scope: r3.i_2, continuation: Continuation<*>): Any? = null
}
