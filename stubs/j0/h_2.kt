// Stands in for the minified library's foundation CursorAnimationState: a the animate flag, c the cursor alpha state (h sets it) (library-internal use only).
package j0

class h_2 {
    val a: Boolean = false
    val c = FloatState()

    class FloatState {
        fun h(value: Float) {}
    }
}
