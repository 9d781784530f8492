// Stands in for the minified library's LazyListState internals: the holder of the nearest-range state (library-internal use only).
package v

class e_2 {
    @JvmField var e: Any? = null
}
