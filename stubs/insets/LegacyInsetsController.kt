// Stands in for androidx.core's WindowInsetsControllerCompat.Impl20/26: below API 30, through WindowInsetsControllerCompat (system UI visibility flags).
package insets

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import compat.InsetsController
import support.ViewHelper

class LegacyInsetsController(window: Window, helper: ViewHelper) : InsetsController {
    /**
     * The compat controller picks its implementation by API level; Impl20 always sets flags.
     */
    private val controller = WindowInsetsControllerCompat(window, helper.view)

    override fun hideBars() = controller.hide(WindowInsetsCompat.Type.systemBars())

    override fun applyBehavior() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
