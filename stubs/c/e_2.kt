// Stands in for the minified library's ActivityResultRegistryKt: a is rememberLauncherForActivityResult(contract, onResult), wrapped.
package c

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract

@Suppress("UNCHECKED_CAST")
object e_2 {
    @JvmStatic
    fun a(contract: ActivityResultContract<*, *>, onResult: (Any?) -> Any?, composer: q0.o_2): d_2 = d_2(
        (composer as q0.s_2).get {
            rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>) { onResult.invoke(it) }
        },
    )
}
