// Stands in for the minified library's androidx.compose.foundation.MutatePriority (library-internal use only).
package o

enum class p0_2 { UserInput }
