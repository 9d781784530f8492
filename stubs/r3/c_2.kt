// Stands in for the minified library's androidx.datastore.core internal holder: b is its value (library-internal use only).
package r3

class c_2 {
    val b: Any? = null
}
