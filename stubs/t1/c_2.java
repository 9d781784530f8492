// Stands in for the minified library's composable h(modifier, onClick, enabled) of unknown package (library-internal use only).
package t1;

public final class c_2 {
    private c_2() {
    }

    public static void h(c1.r_2 modifier, w4.a_2 onClick, boolean enabled, q0.o_2 composer, int changed) {
    }
}
