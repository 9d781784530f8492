// Stands in for the minified library's androidx.compose.runtime.State: wraps a real State, so reads are observed.
package q0

import androidx.compose.runtime.State

open class n2_2(@JvmField val real: State<*>) {
    open val value: Any? get() = real.value
}
