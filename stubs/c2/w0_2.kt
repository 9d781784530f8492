// Stands in for the minified library's compose-ui owner whose e is a TextInputService (library-internal use only).
package c2

import java.util.concurrent.atomic.AtomicReference

class w0_2 {
    val e = Service()

    // TextInputService: a the platform input service, b the current session.
    class Service {
        val a = PlatformInput()
        val b = AtomicReference<Any?>()
    }

    // PlatformTextInputService: c() starts input.
    class PlatformInput {
        fun c() {}
    }
}
