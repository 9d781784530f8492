// Stands in for the minified library's material3 Switch(checked, onCheckedChange).
package n0

import androidx.compose.material3.Switch

object d3_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: (Any?) -> Any?, composer: q0.o_2) =
        (composer as q0.s_2).call { Switch(checked, { onCheckedChange.invoke(it) }) }
}
