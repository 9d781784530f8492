// Stands in for the minified library's material ripple node: r is its interaction source, whose a is the interactions flow (library-internal use only).
package m0

class b_2 {
    val r = Source()

    class Source {
        val a: Any? = null
    }
}
