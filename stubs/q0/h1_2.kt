// Stands in for the minified library's MutableState implementation, setValue kept (library-internal use only).
package q0

class h1_2 {
    fun setValue(value: Any?) {}
}
