// Stands in for the minified library's IntervalList helper: e is binarySearch (library-internal use only).
package w

object u_2 {
    fun e(index: Int, intervals: s0.b_2): Int = 0
}
