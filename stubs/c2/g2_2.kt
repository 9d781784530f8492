// Stands in for the minified library's androidx.compose.ui.platform.InfiniteAnimationPolicy: d is its context key (library-internal use only).
package c2

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.CoroutineContext

object g2_2 {
    val d: CoroutineContext.Key<InfiniteAnimationPolicy> = InfiniteAnimationPolicy.Key
}
