// Stands in for the minified library's foundation-text onTap lambda class (library-internal use only).
package a0

class f0_2(val target: l0.t0_2, val kind: Int)
