// Stands in for the minified library's foundation-layout FlowLayoutKt: a is FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content).
package t

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.Modifier

@OptIn(ExperimentalLayoutApi::class)
object c_2 {
    /** [default] bits 0 to 5 leave out modifier, the two arrangements, the item alignment (not in this library version) and the two limits. */
    @JvmStatic
    fun a(
        modifier: Any?, horizontalArrangement: Any?, verticalArrangement: Any?, itemVerticalAlignment: Any?,
        maxItemsInEachRow: Int, maxLines: Int, content: Any, composer: q0.o_2, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        (composer as q0.s_2).call {
            FlowRow(
                modifier = if (given(0)) (modifier as c1.r_2).real else Modifier,
                horizontalArrangement = if (given(1)) horizontalArrangement as Arrangement.Horizontal else Arrangement.Start,
                verticalArrangement = if (given(2)) verticalArrangement as Arrangement.Vertical else Arrangement.Top,
                maxItemsInEachRow = if (given(4)) maxItemsInEachRow else Int.MAX_VALUE,
                maxLines = if (given(5)) maxLines else Int.MAX_VALUE,
            ) { q0.s_2.content(content, j0_2(this)) }
        }
    }
}
