// Stands in for the minified library's material3 MaterialThemeKt: a is MaterialTheme(colorScheme, shapes, typography, content).
package n0

import androidx.compose.material3.MaterialTheme

object v0_2 {
    @JvmStatic
    fun a(scheme: i0_2, shapes: Any?, typography: Any?, content: (Any?, Any?) -> Any?, composer: q0.o_2, changed: Int) {
        (composer as q0.s_2).call { MaterialTheme(colorScheme = scheme.real) { q0.s_2.content(content) } }
    }
}
