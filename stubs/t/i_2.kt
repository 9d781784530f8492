// Stands in for the minified library's androidx.compose.foundation.layout.Arrangement: c is Top, g is spacedBy(dp).
package t

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmField
    val c: Any = Arrangement.Top

    @JvmStatic
    fun g(space: Int): Any = Arrangement.spacedBy(space.dp)
}
