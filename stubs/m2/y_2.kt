// Stands in for the minified library's lambda class built from a kind number (library-internal use only).
package m2

class y_2(val kind: Int)
