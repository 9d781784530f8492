// Stands in for the minified library's foundation ContentInViewNode: u requests, w trackingFocusedChild, y viewport size, G0/H0/F0 bounds helpers (library-internal use only).
package q

class h_2 {
    val u = Requests()
    var w: Boolean = false
    val y: Long = 0L

    fun G0(): i1.c_2? = null

    fun H0(bounds: i1.c_2, size: Long): Boolean = false

    // BringIntoViewRequestPriorityQueue: a_3 holds the requests.
    class Requests {
        val a_3 = s0.b_2()
    }

    companion object {
        fun F0(node: h_2, spec: d_2): Float = 0f
    }
}
