// Stands in for the minified library's androidx.compose.runtime DerivedState (library-internal use only).
package q0

interface e0_2 {
    val value: Any?
}
