// Stands in for the minified library's androidx.compose.runtime.Composer.Companion: a is the empty-slot sentinel.
package q0;

public final class n_2 {
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
