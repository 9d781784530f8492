// Stands in for the minified library's AndroidCompositionLocals: a is LocalContext, b is LocalView.
package c2;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class a0_2 {
    public static final Object a = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final Object b = AndroidCompositionLocals_androidKt.getLocalView();
}
