// Stands in for the minified library's foundation text-input internal whose i() gives a Flow (library-internal use only).
package j0

class b_2 {
    fun i(): Any? = null
}
