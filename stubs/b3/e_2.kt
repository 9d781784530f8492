// Stands in for the minified library's lambda class whose singleton g is an empty frame callback (library-internal use only).
package b3

object e_2 {
    val g: (Long) -> Unit = {}
}
