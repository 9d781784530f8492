// Stands in for the minified library's androidx.compose.ui.text.font.FontWeight.Companion: g is Medium.
package q2

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField
    val g: Any = FontWeight.Medium
}
