// Stands in for the minified library's androidx.compose.ui.input.pointer.PointerInputChange: wraps a real change.
package v1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class u_2(@JvmField val real: PointerInputChange) {
    companion object {
        /** A drag callback for detectDragGestures that hands [onDrag] the change and the drag amount, wrapped. */
        @JvmStatic
        fun onDrag(onDrag: (Any?, Any?) -> Any?): (PointerInputChange, Offset) -> Unit = { change, amount -> onDrag.invoke(u_2(change), i1.b_2(amount)) }
    }
}
