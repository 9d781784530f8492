// Stands in for the minified library's material3 SurfaceKt: a is Surface(modifier, content) in the scheme's background colour.
package n0

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface

object h0_2 {
    @JvmStatic
    fun a(modifier: c1.r_2, content: Any, composer: q0.o_2) = (composer as q0.s_2).call {
        Surface(modifier.real, color = MaterialTheme.colorScheme.background) { q0.s_2.content(content) }
    }
}
