// Stands in for the minified library's foundation bring-into-view node: F0 maps a rectangle, r is the node coordinator (library-internal use only).
package x

class f_2 {
    val r = Coordinator()

    // y is its size; J0 maps a rectangle's offset.
    class Coordinator {
        val y: Long = 0L

        fun J0(rect: i1.c_2, size: Long): Long = 0L
    }

    companion object {
        fun F0(node: f_2, coordinates: b2.j1_2, ancestor: b2.j0_2): i1.c_2? = null
    }
}
