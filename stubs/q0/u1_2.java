// Stands in for the minified library's Recomposer helpers lifted by R8: c clearRecompositionState, e fillToInsert (library-internal use only).
package q0;

import java.util.List;

public final class u1_2 {
    private u1_2() {
    }

    public static void c(v1_2 recomposer, List<?> toRecompose, List<?> toInsert, List<?> toApply, j.l0_2 toLateApply, j.l0_2 toComplete, j.l0_2 modified, j.l0_2 done) {
    }

    public static void e(List<?> references, v1_2 recomposer) {
    }
}
