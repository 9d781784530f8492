// Stands in for the minified library's foundation NearestRangeKeyIndexMap: a keys start index, b the key-to-index map, c the keys (library-internal use only).
package a1

class b0_2 {
    var a: Int = 0
    var b: Any? = null
    var c: Any? = null
}
