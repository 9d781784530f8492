// Stands in for the minified library's androidx.compose.foundation.lazy.LazyItemScope: wraps the real scope an item is given.
package v

import androidx.compose.foundation.lazy.LazyItemScope

class c_2(@JvmField val real: LazyItemScope)
