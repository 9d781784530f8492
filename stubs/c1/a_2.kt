// Stands in for the minified library's ComposedModifierKt: c is Composer.materialize(modifier).
package c1

import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic
    fun c(modifier: Any, composer: q0.o_2): Any = (composer as q0.s_2).real.materialize((modifier as r_2).real)
}
