// Stands in for the minified library's material3 TextKt: b is Text(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style) with Text's own default mask.
package n0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object n3_2 {
    /** [default] has one bit per parameter of the real Text; a set bit means the argument was left out. */
    @JvmStatic
    fun b(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: q0.o_2, changed: Int, changed1: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        (composer as q0.s_2).call {
            Text(
                text,
                if (given(1)) (modifier as c1.r_2).real else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) sp(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(5)) fontWeight as FontWeight? else null,
                letterSpacing = if (given(7)) sp(letterSpacing) else TextUnit.Unspecified,
                lineHeight = if (given(10)) sp(lineHeight) else TextUnit.Unspecified,
                overflow = if (!given(11)) TextOverflow.Clip else when (overflow) {
                    2 -> TextOverflow.Ellipsis
                    3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = !given(12) || softWrap,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                style = if (given(16)) style as TextStyle else LocalTextStyle.current,
            )
        }
    }

    /** A packed sp value, as o.e1_2.p makes it. */
    private fun sp(packed: Long) = Float.fromBits(packed.toInt()).sp
}
