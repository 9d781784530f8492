// Stands in for the minified library's material3 ColorDarkTokens: the dark scheme's packed colours for the slots PanTheme does not set, taken from darkColorScheme().
package p0

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Holds only 27 of the 36 dark slots as packed longs, read once from darkColorScheme(); the real
 * token set also has primary, background, surface and error.
 */
@Suppress("ObjectPropertyName")
object a_2 {
    private val dark = darkColorScheme()
    private fun p(color: Color) = color.value.toLong()

    @JvmField val p = p(dark.primaryContainer)
    @JvmField val h = p(dark.onPrimaryContainer)
    @JvmField val c = p(dark.inversePrimary)
    @JvmField val i = p(dark.onSecondary)
    @JvmField val r = p(dark.secondaryContainer)
    @JvmField val j = p(dark.onSecondaryContainer)
    @JvmField val z = p(dark.tertiary)
    @JvmField val l = p(dark.onTertiary)
    @JvmField val A = p(dark.tertiaryContainer)
    @JvmField val m = p(dark.onTertiaryContainer)
    @JvmField val e = p(dark.onBackground)
    @JvmField val k = p(dark.onSurfaceVariant)
    @JvmField val d = p(dark.inverseSurface)
    @JvmField val b = p(dark.inverseOnSurface)
    @JvmField val f = p(dark.onError)
    @JvmField val a = p(dark.errorContainer)
    @JvmField val g = p(dark.onErrorContainer)
    @JvmField val n = p(dark.outline)
    @JvmField val o = p(dark.outlineVariant)
    @JvmField val q = p(dark.scrim)
    @JvmField val s = p(dark.surfaceBright)
    @JvmField val y = p(dark.surfaceContainer)
    @JvmField val t = p(dark.surfaceContainerHigh)
    @JvmField val u = p(dark.surfaceContainerHighest)
    @JvmField val v = p(dark.surfaceContainerLow)
    @JvmField val w = p(dark.surfaceContainerLowest)
    @JvmField val x = p(dark.surfaceDim)
}
