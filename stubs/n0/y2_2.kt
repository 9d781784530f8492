// Stands in for the minified library's Slider onPress suspend lambda class (library-internal use only).
package n0

class y2_2(val state: b3_2, val completion: Any?)
