// Stands in for the minified library's kotlinx.coroutines.Job: wraps a real Job; b is cancel, v is join (library-internal use only).
package h5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class u0_2(val real: Job) {
    fun b(cause: CancellationException?) = real.cancel(cause)

    fun v(continuation: Continuation<*>): Any? = null
}
