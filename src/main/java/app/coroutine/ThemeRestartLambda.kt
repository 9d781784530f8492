package app.coroutine

import code.alimiracle.sunpiano.ui.restartPanTheme

/**
 * The restart lambda of a compiled-form composable: the restart scope runs it with the composer and
 * the force flags. Kind 2 re-runs PanTheme with its content and original change flags.
 */
class ThemeRestartLambda(private val changed: Int, val kind: Int, private val content: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any =
        restartPanTheme(content, changed, composer as q0.o_2, force as Int)
}
