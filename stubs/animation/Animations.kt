// Stands in for Compose animation's AnimationState factory, as the library-internal FlingController uses it.
package animation

object Animations {
    fun newState(durationMillis: Int, initialValue: Float): Any? = null
}
