// Stands in for the minified library's LazyDslKt: a is LazyColumn(modifier, state, content).
package v

import androidx.compose.foundation.lazy.LazyColumn

object t_2 {
    @JvmStatic
    fun a(modifier: c1.r_2, state: r_2, content: (Any?) -> Any?, composer: q0.o_2) =
        (composer as q0.s_2).call { LazyColumn(modifier.real, state.real) { content.invoke(o_2(this)) } }
}
