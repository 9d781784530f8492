// Stands in for the minified library's androidx.compose.runtime.changelist.ChangeList, the type of r0.b_2.b (library-internal use only).
package r0

class a_2
