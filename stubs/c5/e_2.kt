// Stands in for the minified library's kotlin.ranges.IntRange: d first, e last (library-internal use only).
package c5

class e_2(val d: Int, val e: Int)
