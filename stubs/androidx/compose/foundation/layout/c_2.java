// Stands in for the minified library's holder of Modifier.Companion: a is the empty modifier.
package androidx.compose.foundation.layout;

public final class c_2 {
    public static final c1.r_2 a = new c1.r_2(androidx.compose.ui.Modifier.Companion);
}
