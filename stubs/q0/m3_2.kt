// Stands in for the minified library's EffectsKt: a is rememberCoroutineScope(); b is SideEffect(effect).
package q0

import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

object m3_2 {
    @JvmStatic
    fun a(composer: o_2): CoroutineScope = (composer as s_2).get { rememberCoroutineScope() }

    @JvmStatic
    fun b(effect: () -> Any?, composer: o_2) = (composer as s_2).call { SideEffect { effect.invoke() } }
}
