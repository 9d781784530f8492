// Stands in for the minified library's kotlin.collections.CollectionsKt: o0 is joinToString with its default mask; j0, p0, q0, r0 are first, last, lastOrNull and plus.
package k4

object m_2 {
    /** Mask bits 2, 3 and 4 leave out postfix, limit and truncated. */
    @JvmStatic
    fun o0(list: List<*>, separator: String, prefix: String, postfix: String?, transform: w4.c_2?, mask: Int): String =
        list.joinToString(separator, prefix, if (mask and 4 != 0) "" else postfix.orEmpty()) {
            transform?.invoke(it) as CharSequence? ?: it.toString()
        }

    // Used only by the library code merged into PianoDeferredTask.
    @JvmStatic fun j0(list: List<*>): Any? = list.first()
    @JvmStatic fun p0(list: List<*>): Any? = list.last()
    @JvmStatic fun q0(list: List<*>): Any? = list.lastOrNull()
    @JvmStatic fun r0(list: List<*>, other: List<*>): List<*> = list + other
}
