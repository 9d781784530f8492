// Stands in for the minified library's WindowRecomposer_androidKt: b is a View's compositionContext (library-internal use only).
package c2

import android.view.View
import androidx.compose.ui.platform.compositionContext

object k3_2 {
    fun b(view: View): Any? = view.compositionContext
}
