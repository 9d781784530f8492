// Stands in for the minified library's runtime helper whose d(key) gives a list (library-internal use only).
package r0

class k0_2 {
    fun d(key: Any?): List<*> = emptyList<Any?>()
}
