// Stands in for the minified library's androidx.compose.runtime.ComposerImpl: wraps the real Composer and maps each member onto it.
package q0

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer

@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST", "FunctionName")
class s_2(@JvmField val real: Composer) : o_2() {
    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = parametersChanged || !real.skipping

    fun skipToGroupEnd() = real.skipToGroupEnd()

    fun startRestartGroup(key: Int): o_2 {
        real.startRestartGroup(key)
        return this
    }

    fun endRestartGroup(): l2_2? = real.endRestartGroup()?.let { l2_2(it) }

    fun startReplaceGroup(key: Int) = real.startReplaceGroup(key)

    /** end(isNode): a node when true, a replace group when false. */
    fun end(isNode: Boolean) = if (isNode) real.endNode() else real.endReplaceGroup()

    fun rememberedValue(): Any? = real.rememberedValue()

    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(value)

    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)

    fun changed(value: Any?): Boolean = real.changed(value)

    fun changed(value: Int): Boolean = real.changed(value)

    /** consume(local); a colour scheme comes back wrapped. */
    fun consume(local: Any): Any? = real.consume(local as CompositionLocal<Any?>).let { if (it is ColorScheme) n0.i0_2(it) else it }

    val inserting: Boolean get() = real.inserting

    val compoundKeyHash: Int get() = real.compoundKeyHash

    val currentCompositionLocalMap: Any get() = real.currentCompositionLocalMap

    fun startReusableNode() = real.startReusableNode()

    fun createNode(factory: Any) = real.createNode(factory as () -> Any?)

    fun useNode() = real.useNode()

    // Used only by the library's own movable-content code merged into PianoDeferredTask.
    @JvmField var reader: b2_2? = null
    @JvmField var changeListWriter: r0.b_2 = r0.b_2()
    @JvmField var o_3: Any? = null
    @JvmField var v: Any? = null

    /** Runs real composable content at this point of the composition. */
    fun call(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(real, 0)

    /** Runs real composable code that gives a value, at this point of the composition. */
    fun <T> get(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(real, 0)

    companion object {
        /** Calls compiled-form content of shape (composer, changed) from real composable code. */
        @Composable
        fun content(content: Any?) {
            (content as Function2<Any?, Any?, Any?>).invoke(s_2(currentComposer), 0)
        }

        /** Calls compiled-form content of shape (scope, composer, changed), the scope already wrapped. */
        @Composable
        fun content(content: Any?, scope: Any?) {
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, s_2(currentComposer), 0)
        }

        /** Calls compiled-form item content of shape (scope, index, composer, changed). */
        @Composable
        fun content(content: Any?, scope: Any?, index: Int) {
            (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, index, s_2(currentComposer), 0)
        }
    }
}
