// Stands in for the minified library's ColumnKt: a is columnMeasurePolicy(verticalArrangement) with the start alignment.
package t;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

public final class p_2 {
    private p_2() {
    }

    public static Object a(Object arrangement, q0.o_2 composer, int changed) {
        return ColumnKt.columnMeasurePolicy((Arrangement.Vertical) arrangement, Alignment.Companion.getStart(), ((q0.s_2) composer).real, changed);
    }
}
