// Stands in for the minified library's LazyListIntervalContent: a is its interval list (library-internal use only).
package v

class g_2 {
    val a = Intervals()

    // MutableIntervalList: a its size, b its intervals.
    class Intervals {
        val a: Int = 0
        val b = s0.b_2()
    }
}
