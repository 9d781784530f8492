// Stands in for the minified library's suspend predicate lambda class (library-internal use only).
package k5

class h0_2(val arity: Int, val completion: Any?, val kind: Int)
