// Stands in for androidx.core's WindowInsetsControllerCompat.Impl35: from API 35 the bars are hidden and shown as from API 30 (only bar appearance differs).
package insets

import android.view.Window
import androidx.annotation.RequiresApi
import support.ViewHelper

@RequiresApi(35)
class Api35InsetsController(window: Window, helper: ViewHelper) : Api30InsetsController(window, helper)
