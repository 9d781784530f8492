// Stands in for the minified library's androidx.compose.ui.graphics.Color.Companion: c is Color.Gray, packed.
package j1

import androidx.compose.ui.graphics.Color

object r_2 {
    @JvmField
    val c: Long = Color.Gray.value.toLong()
}
