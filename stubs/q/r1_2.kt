// Stands in for the minified library's foundation ScrollingLogic: f is scroll(priority, block) (library-internal use only).
package q

import kotlin.coroutines.Continuation

class r1_2 {
    fun f(priority: o.p0_2, block: Function2<*, *, *>, continuation: Continuation<*>): Any? = null
}
