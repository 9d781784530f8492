// Stands in for the minified library's androidx.datastore.preferences.core.MutablePreferences: b.d is its frozen flag (library-internal use only).
package u3

import java.util.concurrent.atomic.AtomicBoolean

class b_2 {
    val b = Holder()

    class Holder {
        val d = AtomicBoolean()
    }
}
