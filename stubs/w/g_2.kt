// Stands in for the minified library's DefaultLazyKey (library-internal use only).
package w

class g_2(val index: Int)
