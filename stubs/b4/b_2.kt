// Stands in for the minified library's outlined statics: k stores a composite key hash and applies its setter; i builds a message.
package b4

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object b_2 {
    @JvmStatic
    fun k(hash: Int, composer: q0.o_2, value: Int, setter: Any) {
        val real: Composer = (composer as q0.s_2).real
        real.updateRememberedValue(hash)
        real.apply(value, setter as Any?.(Int) -> Unit)
    }

    // Used only by the library code merged into PianoDeferredTask.
    @JvmStatic
    fun i(start: String, value: Int, end: String): StringBuilder = StringBuilder(start).append(value).append(end)
}
