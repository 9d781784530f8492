// Stands in for the minified library's compose-ui platform suspend helper over (target, LifecycleOwner) (library-internal use only).
package c2

import kotlin.coroutines.Continuation

object q2_2 {
    fun a(target: j0.l_2, owner: androidx.lifecycle.e0_2, continuation: Continuation<*>): Any? = null
}
