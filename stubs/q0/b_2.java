// Stands in for the minified library's merged runtime statics: Updater.set (s), updateChangedFlags (u), monotonicFrameClock (m).
package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class b_2 {
    private b_2() {
    }

    /** Updater.set: applies the setter when inserting or when the value differs from the remembered one. */
    @SuppressWarnings("unchecked")
    public static void s(Object value, o_2 composer, Object setter) {
        Composer real = ((s_2) composer).real;
        if (real.getInserting() || !java.util.Objects.equals(real.rememberedValue(), value)) {
            real.updateRememberedValue(value);
            real.apply(value, (Function2<Object, Object, kotlin.Unit>) setter);
        }
    }

    public static int u(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    // Used only by the library's own coroutines merged into CoroutineTask.
    public static a2_2 m(CoroutineContext context) {
        return new a2_2(MonotonicFrameClockKt.getMonotonicFrameClock(context));
    }
}
