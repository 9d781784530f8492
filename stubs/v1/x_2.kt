// Stands in for the minified library's androidx.compose.ui.input.pointer.PointerInputScope: wraps the real scope a pointer block runs in.
package v1

import androidx.compose.ui.input.pointer.PointerInputScope

class x_2(@JvmField val real: PointerInputScope)
