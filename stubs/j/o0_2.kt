// Stands in for the minified library's androidx.collection ObjectIntMapKt: a is the empty map (library-internal use only).
package j

object o0_2 {
    val a: Any? = null
}
