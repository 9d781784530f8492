// Stands in for the minified library's material3 DropdownMenu(expanded, onDismissRequest, content) and DropdownMenuItem(text, onClick).
package n0

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text

object f0_2 {
    @JvmStatic
    fun a(expanded: Boolean, onDismissRequest: () -> Any?, content: Any, composer: q0.o_2) =
        (composer as q0.s_2).call { DropdownMenu(expanded, { onDismissRequest.invoke() }) { q0.s_2.content(content) } }

    @JvmStatic
    fun b(text: String, onClick: () -> Any?, composer: q0.o_2) =
        (composer as q0.s_2).call { DropdownMenuItem(text = { Text(text) }, onClick = { onClick.invoke() }) }
}
