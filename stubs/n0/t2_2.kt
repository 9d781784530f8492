// Stands in for the minified library's Slider onTap lambda class (library-internal use only).
package n0

class t2_2(val state: b3_2, val kind: Int)
