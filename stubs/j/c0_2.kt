// Stands in for the minified library's androidx.collection.MutableObjectIntMap: h is set (library-internal use only).
package j

class c0_2(val initialCapacity: Int) {
    fun h(index: Int, key: Any?) {}
}
