// Stands in for the minified library's atomic-int holder: d is the count (library-internal use only).
package r2

import java.util.concurrent.atomic.AtomicInteger

class x_2 {
    val d = AtomicInteger()
}
