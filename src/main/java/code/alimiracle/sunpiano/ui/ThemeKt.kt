/*
 * Holds fixed theme colours, a colour scheme built from them once at file initialisation, and
 * PanTheme, which runs content under that scheme inside a restart group. When the composer reports
 * a restart scope, PanTheme stores a ThemeRestartLambda carrying the original changed flags and
 * content; restartPanTheme and panThemeRestart call PanTheme again with changed or 1 passed
 * through b_2.u.
 */
@file:JvmName("ThemeKt")

package code.alimiracle.sunpiano.ui

import app.coroutine.ThemeRestartLambda

import n0.i0_2
import n0.k0_2
import n0.v0_2

import q0.b_2

private val Amber = j1.n_2.d(4294948685L)
private val Ink = j1.n_2.d(4279243800L)
private val PanelColor = j1.n_2.d(4279968040L)

val amber: Long get() = Amber
val ink: Long get() = Ink
val panelColor: Long get() = PanelColor

/**
 * Amber fills two positions in the scheme, and Ink and PanelColor one each.
 */
private val scheme: i0_2 = run {
    val onPrimary = j1.n_2.d(4281014272L)
    val secondary = j1.n_2.d(4286630852L)
    val surfaceVariant = j1.n_2.d(4280824122L)
    val onSurface = j1.n_2.d(4293323244L)
    val error = j1.n_2.d(4294929259L)
    k0_2.a
    i0_2(
        Amber, onPrimary, p0.a_2.p, p0.a_2.h, p0.a_2.c, secondary, p0.a_2.i, p0.a_2.r, p0.a_2.j, p0.a_2.z,
        p0.a_2.l, p0.a_2.A, p0.a_2.m, Ink, p0.a_2.e, PanelColor, onSurface, surfaceVariant, p0.a_2.k, Amber,
        p0.a_2.d, p0.a_2.b, error, p0.a_2.f, p0.a_2.a, p0.a_2.g, p0.a_2.n, p0.a_2.o, p0.a_2.q, p0.a_2.s,
        p0.a_2.y, p0.a_2.t, p0.a_2.u, p0.a_2.v, p0.a_2.w, p0.a_2.x,
    )
}

fun PanTheme(content: (Any?, Any?) -> Any?, composer: q0.o_2, changed: Int) {
    val composer = composer as q0.s_2
    composer.startRestartGroup(-496909093)
    // When bits 1 and 2 of changed are both zero, changedInstance decides: 4 when content differs,
    // 2 when it matches.
    val dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(content)) 4 else 2) or changed
    } else {
        changed
    }
    // The scheme is applied only when shouldExecute accepts; otherwise skipToGroupEnd skips the
    // call.
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        // Keeps dirty's bits worth 2, 4 and 8, shifted up nine places, and adds 6: dirty 4 gives
        // 0x800 or 6, which is 0x806.
        v0_2.a(scheme, null, null, content, composer, dirty shl 9 and 0x1c00 or 6)
    } else {
        composer.skipToGroupEnd()
    }
    // A null scope means no restart block is stored.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ThemeRestartLambda(changed, 2, content)
    }
}

// Re-runs PanTheme when its restart scope is recomposed.
private fun panThemeRestart(content: (Any?, Any?) -> Any?, changed: Int, composer: q0.o_2, unused: Int): j4.m_2 {
    PanTheme(content, composer, b_2.u(changed or 1))
    return j4.m_2.a
}

fun restartPanTheme(content: (Any?, Any?) -> Any?, changed: Int, composer: q0.o_2, unused: Int): j4.m_2 =
    panThemeRestart(content, changed, composer, unused)
