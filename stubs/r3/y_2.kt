// Stands in for the minified library's androidx.datastore.core DataStoreImpl: c is its static handleUpdate (library-internal use only).
package r3

import kotlin.coroutines.Continuation

class y_2 {
    companion object {
        fun c(store: y_2, message: j0_2, continuation: Continuation<*>): Any? = null
    }
}
