// Stands in for the minified library's LazyLayoutNearestRangeState (library-internal use only).
package w

class v_2 {
    val value: Any? = null
}
