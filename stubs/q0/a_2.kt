// Stands in for the minified library's androidx.compose.runtime.Anchor (library-internal use only).
package q0

class a_2
