// Stands in for the minified library's IntSize helpers: a is equals (library-internal use only).
package y2

object l_2 {
    fun a(first: Long, second: Long): Boolean = first == second
}
