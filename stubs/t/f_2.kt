// Stands in for the minified library's BoxKt: a is Box(content), the anchor a dropdown menu opens from.
package t

import androidx.compose.foundation.layout.Box

object f_2 {
    @JvmStatic
    fun a(content: Any, composer: q0.o_2) = (composer as q0.s_2).call { Box { q0.s_2.content(content) } }
}
