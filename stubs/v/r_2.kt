// Stands in for the minified library's androidx.compose.foundation.lazy.LazyListState: wraps a real list state.
package v

import androidx.compose.foundation.lazy.LazyListState

class r_2(@JvmField val real: LazyListState) {
    // Used only by the library's lazy-list code merged into PianoDeferredTask.
    @JvmField val e = e_2()
}
