// Stands in for the minified library's SizeKt: a is fillMaxSize, b is width(dp), c is heightIn(max = dp).
package t

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

object t_2 {
    @JvmStatic fun a(modifier: c1.r_2) = c1.r_2(modifier.real.fillMaxSize())
    @JvmStatic fun b(modifier: c1.r_2, width: Int) = c1.r_2(modifier.real.width(width.dp))
    @JvmStatic fun c(modifier: c1.r_2, max: Int) = c1.r_2(modifier.real.heightIn(max = max.dp))
}
