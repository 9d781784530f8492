// Stands in for the minified library's TapGestureDetectorKt: c is detectTapGestures(onPress, onTap) with its default mask (library-internal use only).
package q

import kotlin.coroutines.Continuation

object z1_2 {
    fun c(scope: v1.x_2, onPress: Any?, onTap: Any?, continuation: Continuation<*>, mask: Int): Any? = null
}
