// Stands in for the minified library's androidx.compose.runtime.ProduceStateScope (library-internal use only).
package q0

class p1_2
