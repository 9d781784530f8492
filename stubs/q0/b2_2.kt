// Stands in for the minified library's androidx.compose.runtime.SlotReader, the type of q0.s_2.G (library-internal use only).
package q0

class b2_2
