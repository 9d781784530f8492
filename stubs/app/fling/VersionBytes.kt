// Stands in for androidx.profileinstaller's ProfileVersion (profile version bytes per SDK), as the library-internal FlingController uses it.
package app.fling

object VersionBytes {
    val forApi31 = ByteArray(0)
    val forApi26 = ByteArray(0)
    val forApi27 = ByteArray(0)
    val forApi28 = ByteArray(0)
}
