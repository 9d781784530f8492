// Stands in for the minified library's androidx.compose.runtime.MutableState: wraps a real MutableState, so writes recompose.
package q0

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class z0_2(real: MutableState<*>) : n2_2(real) {
    override var value: Any?
        get() = real.value
        set(value) {
            (real as MutableState<Any?>).value = value
        }
}
