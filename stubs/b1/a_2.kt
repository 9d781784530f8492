// Stands in for the minified library's two-field runtime data class (library-internal use only).
package b1

class a_2(val a: Any?, val b: Any?)
