// Stands in for the minified library's androidx.compose.runtime.MovableContentStateReference (library-internal use only).
package q0

class x0_2
