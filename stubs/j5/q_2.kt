// Stands in for the minified library's kotlinx.coroutines.channels.ReceiveChannel: j is receive (library-internal use only).
package j5

import kotlin.coroutines.Continuation

interface q_2 {
    fun j(continuation: Continuation<*>): Any?
}
