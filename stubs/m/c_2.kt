// Stands in for the minified library's androidx.compose.animation.core.Animatable: c is animateTo with its default mask (library-internal use only).
package m

import kotlin.coroutines.Continuation

class c_2 {
    companion object {
        fun c(animatable: c_2, targetValue: Float, spec: j_2, block: Any?, continuation: Continuation<*>, mask: Int): Any? = null
    }
}
