// Stands in for the minified library's material3 ColorSchemeKt: a is LocalColorScheme.
package n0;

public final class k0_2 {
    public static final Object a = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
}
