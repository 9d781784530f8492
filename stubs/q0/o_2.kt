// Stands in for the minified library's androidx.compose.runtime.Composer: the composer type compiled-form code is handed.
package q0

abstract class o_2
