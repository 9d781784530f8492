// Stands in for the minified library's suspend lambda class launched before a channel receive (library-internal use only).
package a0

class x1_2(val kind: Int, val completion: Any?)
