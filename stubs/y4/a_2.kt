// Stands in for the minified library's merged statics: e a composable, t a bring-into-view suspend helper, u a slot helper (library-internal use only).
package y4

import code.alimiracle.sunpiano.ui.PianoDeferredTask
import kotlin.coroutines.Continuation

object a_2 {
    @JvmStatic
    fun e(enabled: Boolean, value: x2.j_2, manager: l0.t0_2, composer: q0.o_2, changed: Int) {}

    fun t(node: x.f_2, task: PianoDeferredTask, continuation: Continuation<*>): Any? = null

    fun u(writer: q0.f2_2, parent: Any?, group: Int, anchors: Any?): List<*> = emptyList<Any?>()
}
