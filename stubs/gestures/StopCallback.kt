// Stands in for a bound function reference of Compose foundation (its receiver a ScrollNode), as the library-internal FlingController uses it.
package gestures

import java.io.Serializable

class StopCallback(val boundReceiver: Any?) : Serializable
