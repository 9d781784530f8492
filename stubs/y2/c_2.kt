// Stands in for the minified library's androidx.compose.ui.unit.Density: x is toPx (library-internal use only).
package y2

interface c_2 {
    fun x(dp: Float): Float
}
