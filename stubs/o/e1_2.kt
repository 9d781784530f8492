// Stands in for the minified library's merged statics: p is Int.sp packed as a TextUnit.
package o

object e1_2 {
    @JvmStatic
    fun p(value: Int): Long = 0x1_0000_0000L or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
