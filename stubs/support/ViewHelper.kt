// Stands in for androidx.core's SoftwareKeyboardControllerCompat(view): the view the window's bar controllers work on.
package support

import android.view.View

class ViewHelper(val view: View)
