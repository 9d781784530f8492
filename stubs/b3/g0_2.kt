// Stands in for the minified library's androidx.compose.ui.window.PopupLayout: D location on screen, o its view, k() updates the position (library-internal use only).
package b3

import android.view.View

class g0_2(val o: View) {
    val D = IntArray(2)

    fun k() {}
}
