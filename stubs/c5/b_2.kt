// Stands in for the minified library's kotlin.ranges.ClosedFloatingPointRange<Float>: a slider's value range.
package c5

class b_2(@JvmField val real: ClosedFloatingPointRange<Float>)
