// Stands in for the minified library's kotlin.coroutines.intrinsics.IntrinsicsKt: v is intercepted (library-internal use only).
package o2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object b_2 {
    fun v(continuation: Continuation<*>): Continuation<*> = continuation.intercepted()
}
