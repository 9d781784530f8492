// Stands in for the minified library's androidx.compose.ui.geometry.Rect: h is translate(offset) (library-internal use only).
package i1

class c_2 {
    fun h(offset: Long): c_2 = this
}
