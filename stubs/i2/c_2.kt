// Stands in for the minified library's state holder with an Animatable (f) and a holder of a MutableState (c.e) (library-internal use only).
package i2

import kotlin.coroutines.Continuation

class c_2 {
    val c = Holder()
    val f = Animatable()

    class Holder {
        var e: Any? = null
    }

    // b is the current value; b(value, continuation) is a suspend step towards it.
    class Animatable {
        val b: Float = 0f

        fun b(value: Float, continuation: Continuation<*>): Any? = null
    }
}
