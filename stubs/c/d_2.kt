// Stands in for the minified library's androidx.activity.compose.ManagedActivityResultLauncher: wraps a real launcher.
package c

import androidx.activity.result.ActivityResultLauncher

@Suppress("UNCHECKED_CAST")
class d_2(private val real: ActivityResultLauncher<*>) {
    fun launch(input: Any?) = (real as ActivityResultLauncher<Any?>).launch(input)
}
