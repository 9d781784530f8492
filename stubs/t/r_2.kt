// Stands in for the minified library's ColumnKt and RowKt: a is Column(modifier, content), scrolled vertically when asked; b is Row(modifier, content) with its children centred vertically.
package t

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object r_2 {
    @JvmStatic
    fun a(modifier: c1.r_2, scroll: Boolean, content: Any, composer: q0.o_2) = (composer as q0.s_2).call {
        Column(if (scroll) modifier.real.verticalScroll(rememberScrollState()) else modifier.real) { q0.s_2.content(content) }
    }

    @JvmStatic
    fun b(modifier: c1.r_2, content: Any, composer: q0.o_2) = (composer as q0.s_2).call {
        Row(modifier.real, verticalAlignment = Alignment.CenterVertically) { q0.s_2.content(content, b1_2(this)) }
    }
}
