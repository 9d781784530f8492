// Stands in for the minified library's androidx.compose.ui.graphics.ColorKt: d is Color(argb) as its packed value.
package j1

import androidx.compose.ui.graphics.Color

object n_2 {
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
