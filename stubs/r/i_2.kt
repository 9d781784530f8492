// Stands in for the minified library's foundation MutableInteractionSource: field a the interactions flow, a(...) emit (library-internal use only).
package r

import kotlin.coroutines.Continuation

class i_2 {
    val a: Any? = null

    fun a(interaction: Any?, continuation: Continuation<*>): Any? = null
}
