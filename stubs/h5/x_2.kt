// Stands in for the minified library's merged kotlinx.coroutines statics: b awaitCancellation, d cancelAndJoin, e coroutineScope, f delay, g ensureActive, o/p isActive, q launch (library-internal use only).
package h5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

object x_2 {
    fun b(continuation: Continuation<*>): Any? = null

    fun d(job: u0_2, continuation: Continuation<*>): Any? = null

    fun e(block: Any?, continuation: Continuation<*>): Any? = null

    fun f(timeMillis: Long, continuation: Continuation<*>): Any? = null

    fun g(context: CoroutineContext) = context.ensureActive()

    fun o(scope: CoroutineScope): Boolean = scope.isActive

    fun p(context: CoroutineContext): Boolean = context.isActive

    fun q(scope: CoroutineScope, context: Any?, block: a0.x1_2, mask: Int): u0_2 = u0_2(Job())
}
