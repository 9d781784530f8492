// Stands in for the minified library's androidx.compose.ui.Modifier: wraps a real Modifier.
package c1

import androidx.compose.ui.Modifier

class r_2(@JvmField val real: Modifier)
