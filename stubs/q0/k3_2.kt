// Stands in for the minified library's SnapshotStateKt: e is mutableStateOf(value), wrapped.
package q0

import androidx.compose.runtime.mutableStateOf

object k3_2 {
    @JvmStatic
    fun e(value: Any?): z0_2 = z0_2(mutableStateOf(value))
}
