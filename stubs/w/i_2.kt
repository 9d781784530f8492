// Stands in for the minified library's IntervalList.Interval: a startIndex, b size, c value (whose a is the key factory) (library-internal use only).
package w

class i_2 {
    val a: Int = 0
    val b: Int = 0
    val c = Value()

    class Value {
        val a: Any? = null
    }
}
