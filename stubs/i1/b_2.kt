// Stands in for the minified library's androidx.compose.ui.geometry.Offset, boxed: wraps a real Offset.
package i1

import androidx.compose.ui.geometry.Offset

class b_2(val real: Offset)
