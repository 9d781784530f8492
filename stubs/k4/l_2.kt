// Stands in for the minified library's kotlin.collections.ArraysKt: a0 is fill(array, null, from, to) (library-internal use only).
package k4

object l_2 {
    @JvmStatic
    fun a0(array: Array<Any?>, fromIndex: Int, toIndex: Int) = array.fill(null, fromIndex, toIndex)
}
