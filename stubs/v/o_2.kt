// Stands in for the minified library's androidx.compose.foundation.lazy.LazyListScope: wraps the real scope; items hands each item a wrapped LazyItemScope.
package v

import androidx.compose.foundation.lazy.LazyListScope

@Suppress("UNCHECKED_CAST")
class o_2(private val real: LazyListScope) {
    fun items(count: Int, key: Function1<Any?, Any?>?, contentType: Function1<Any?, Any?>, itemContent: (Any?, Any?, Any?, Any?) -> Any?) =
        real.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index ->
            q0.s_2.content(itemContent, c_2(this), index)
        }
}
