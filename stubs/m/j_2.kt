// Stands in for the minified library's androidx.compose.animation.core.AnimationSpec (library-internal use only).
package m

interface j_2
