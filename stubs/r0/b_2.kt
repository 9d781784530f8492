// Stands in for the minified library's androidx.compose.runtime.changelist.ChangeListWriter, the type of q0.s_2.M (library-internal use only).
package r0

class b_2 {
    @JvmField var b: a_2? = null
    @JvmField var e: Boolean = false
}
