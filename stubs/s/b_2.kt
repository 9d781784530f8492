// Stands in for the minified library's foundation InlineClassHelper: a/c throw illegal argument/state, e throws index out of bounds (library-internal use only).
package s

object b_2 {
    fun a(message: String) {}

    fun c(message: String) {}

    fun e(message: String) {}
}
