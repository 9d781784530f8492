// Stands in for the minified library's androidx.compose.foundation.layout.FlowRowScope: wraps the real scope a content lambda is given.
package t

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope

@OptIn(ExperimentalLayoutApi::class)
class j0_2(@JvmField val real: FlowRowScope)
