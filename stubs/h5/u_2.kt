// Stands in for the minified library's kotlinx.coroutines.CoroutineScope: wraps a real scope and is one itself.
package h5

import kotlinx.coroutines.CoroutineScope

class u_2(real: CoroutineScope) : CoroutineScope by real {
    fun g() = coroutineContext
}
