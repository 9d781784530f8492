// Stands in for the minified library's merged material3 statics: e is TextButton(onClick, modifier, enabled, shape, colors, elevation, content), c is HorizontalDivider(modifier, thickness, color); zero values take the defaults.
package n0

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object z1_2 {
    /** [default] bit 1 leaves out the modifier, bit 2 the enabled flag. */
    @JvmStatic
    fun e(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Any, composer: q0.o_2, changed: Int, default: Int,
    ) {
        (composer as q0.s_2).call {
            TextButton(
                onClick = { onClick() },
                modifier = if (default and 2 == 0) (modifier as c1.r_2).real else Modifier,
                enabled = default and 4 != 0 || enabled,
            ) { q0.s_2.content(content, t.b1_2(this)) }
        }
    }

    @JvmStatic
    fun c(modifier: Any?, thickness: Float, color: Long, composer: q0.o_2, changed: Int) {
        (composer as q0.s_2).call {
            HorizontalDivider(
                modifier = (modifier as c1.r_2?)?.real ?: Modifier,
                thickness = if (thickness == 0f) DividerDefaults.Thickness else thickness.dp,
                color = if (color == 0L) DividerDefaults.color else Color(color.toULong()),
            )
        }
    }
}
