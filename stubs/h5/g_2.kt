// Stands in for the minified library's kotlinx.coroutines.CancellableContinuationImpl: q initCancellability, s invokeOnCancellation, p getResult (library-internal use only).
package h5

import kotlin.coroutines.Continuation

class g_2(val resumeMode: Int, val delegate: Continuation<*>) {
    fun q() {}

    fun s(handler: Any?) {}

    fun p(): Any? = null

    // Used as a bring-into-view request's continuation (q.g_2.b), resumed with the Unit stand-in.
    fun resumeWith(value: Any?) {}
}
