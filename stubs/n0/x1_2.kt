// Stands in for the minified library's material3 ProgressIndicatorKt: a is LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator); zero values take the defaults.
package n0

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object x1_2 {
    @JvmStatic
    fun a(
        progress: () -> Any?, modifier: Any?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: q0.o_2, changed: Int,
    ) {
        (composer as q0.s_2).call {
            LinearProgressIndicator(
                progress = { progress.invoke() as Float },
                modifier = (modifier as c1.r_2?)?.real ?: Modifier,
                color = if (color == 0L) ProgressIndicatorDefaults.linearColor else Color(color.toULong()),
                trackColor = if (trackColor == 0L) ProgressIndicatorDefaults.linearTrackColor else Color(trackColor.toULong()),
            )
        }
    }
}
