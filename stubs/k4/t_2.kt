// Stands in for the minified library's kotlin.collections.EmptyList: d is the instance (library-internal use only).
package k4

object t_2 {
    val d: List<Any?> = emptyList()
}
