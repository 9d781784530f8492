// Stands in for the minified library's ripple StateLayer: c is its animated alpha (library-internal use only).
package m0

class m_2 {
    val c: Any? = null
}
