// Stands in for the minified library's PaddingKt: h is Modifier.padding(horizontal, vertical) with its default mask (bit 0: horizontal left out).
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun h(modifier: Any, horizontal: Float, vertical: Int, mask: Int): c1.r_2 =
        c1.r_2((modifier as c1.r_2).real.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = vertical.dp))
}
