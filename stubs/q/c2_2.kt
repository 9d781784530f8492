// Stands in for the minified library's foundation UpdatableAnimationState: e is its value (library-internal use only).
package q

class c2_2 {
    var e: Float = 0f
}
