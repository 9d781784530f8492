// Stands in for the minified library's merged lambda class (kind 4: a text-input session's cancellation handler) (library-internal use only).
package b3

class n_2(val kind: Int, val session: c2.h2_2, val owner: c2.w0_2)
