// Stands in for the minified library's androidx.compose.foundation.layout.RowScope: wraps the real scope a content lambda is given.
package t

import androidx.compose.foundation.layout.RowScope

class b1_2(@JvmField val real: RowScope) {
    /** Modifier.weight(weight) in this row. */
    fun a(modifier: c1.r_2, weight: Float) = c1.r_2(with(real) { modifier.real.weight(weight) })
}
