// Stands in for the minified library's material3 OutlinedTextField(value, onValueChange, singleLine = true).
package n0

import androidx.compose.material3.OutlinedTextField

object e3_2 {
    @JvmStatic
    fun a(value: String, onValueChange: (Any?) -> Any?, composer: q0.o_2) =
        (composer as q0.s_2).call { OutlinedTextField(value, { onValueChange.invoke(it) }, singleLine = true) }
}
