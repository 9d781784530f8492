// Stands in for the minified library's material3 Slider(value, onValueChange, valueRange, steps).
package n0

import androidx.compose.material3.Slider

object c3_2 {
    @JvmStatic
    fun a(value: Float, onValueChange: (Any?) -> Any?, range: ClosedFloatingPointRange<Float>, steps: Int, composer: q0.o_2) =
        (composer as q0.s_2).call { Slider(value, { onValueChange.invoke(it) }, valueRange = range, steps = steps) }
}
