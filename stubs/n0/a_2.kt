// Stands in for the minified library's material3 AlertDialog(onDismissRequest, confirmButton, dismissButton, title, text).
package n0

import androidx.compose.material3.AlertDialog
import androidx.compose.ui.window.DialogProperties

object a_2 {
    /** The dialog sizes itself (280 to 560 dp), not by the platform's default width: under Robolectric the platform
     *  width never settles around a text field. */
    @JvmStatic
    fun a(onDismissRequest: Function0<*>, confirmButton: Any, dismissButton: Any?, title: Any?, text: Any?, composer: q0.o_2) =
        (composer as q0.s_2).call {
            AlertDialog(
                onDismissRequest = { onDismissRequest() },
                confirmButton = { q0.s_2.content(confirmButton) },
                dismissButton = dismissButton?.let { { q0.s_2.content(it) } },
                title = title?.let { { q0.s_2.content(it) } },
                text = text?.let { { q0.s_2.content(it) } },
                properties = DialogProperties(usePlatformDefaultWidth = false),
            )
        }
}
