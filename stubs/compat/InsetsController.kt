// Stands in for androidx.core's WindowInsetsControllerCompat.Impl: hides the system bars and lets a swipe show them for a while.
package compat

interface InsetsController {
    fun hideBars()

    fun applyBehavior()
}
