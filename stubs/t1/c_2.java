// Stands in for the minified library's composable h(modifier, onClick, enabled) of unknown package (library-internal use only).
package t1;

import kotlin.jvm.functions.Function0;

public final class c_2 {
    private c_2() {
    }

    public static void h(c1.r_2 modifier, Function0<Object> onClick, boolean enabled, q0.o_2 composer, int changed) {
    }
}
