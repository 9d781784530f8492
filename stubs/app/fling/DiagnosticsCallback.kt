// Stands in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback, as the library-internal FlingController uses it.
package app.fling

import java.io.Serializable

interface DiagnosticsCallback {
    fun onCompressed()

    fun onResultReceived(code: Int, data: Serializable?)
}
