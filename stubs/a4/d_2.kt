// Stands in for the minified library's androidx.datastore.core.SimpleActor: d scope, e consumer, f queue, g remaining count (library-internal use only).
package a4

class d_2 {
    var d: Any? = null
    var e: Any? = null
    var f: Any? = null
    var g: Any? = null
}
