// Stands in for Compose foundation's scrollable node (its nested-scroll dispatcher and fling settle), as the library-internal FlingController uses it.
package gestures

class ScrollNode(val dispatcher: Dispatcher) {
    suspend fun settle(velocity: Long) {}

    // NestedScrollDispatcher: scopeProvider gives the nested coroutine scope.
    class Dispatcher(val scopeProvider: Any?)
}
