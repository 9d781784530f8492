// Stands in for the minified library's LazyListStateKt: a is rememberLazyListState(), wrapped.
package v

import androidx.compose.foundation.lazy.rememberLazyListState

object s_2 {
    @JvmStatic
    fun a(composer: q0.o_2): r_2 = r_2((composer as q0.s_2).get { rememberLazyListState() })
}
