// Stands in for androidx.core's WindowInsetsControllerCompat.Impl30: the platform's WindowInsetsController (API 30 and up).
package insets

import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import compat.InsetsController
import support.ViewHelper

@RequiresApi(30)
open class Api30InsetsController(private val window: Window, helper: ViewHelper) : InsetsController {
    override fun hideBars() {
        window.insetsController?.hide(WindowInsets.Type.systemBars())
    }

    /**
     * Always sets the swipe behaviour; androidx's Impl30 sets whatever behaviour its caller passes
     * instead.
     */
    override fun applyBehavior() {
        window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
