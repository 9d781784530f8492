// Stands in for the minified library's androidx.compose.runtime.SlotWriter: a advanceBy, c anchorIndex, t currentGroup (library-internal use only).
package q0

class f2_2 {
    val t: Int = 0

    fun a(amount: Int) {}

    fun c(anchor: a_2): Int = 0
}
