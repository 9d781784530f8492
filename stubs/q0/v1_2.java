// Stands in for the minified library's androidx.compose.runtime.Recomposer: a frame clock, b state lock, h invalidations, t state flow, and the frame helpers (library-internal use only).
package q0;

import java.util.Collections;
import java.util.List;

public class v1_2 {
    public final Clock a = new Clock();
    public final Object b = new Object();
    public final s0.b_2 h = new s0.b_2();
    public Object p;
    public Object t;

    public Iterable<?> C(List<?> references, j.l0_2 modified) {
        return Collections.emptyList();
    }

    public y_2 D(y_2 composition, j.l0_2 modified) {
        return null;
    }

    public void E(Throwable e, Object composition) {
    }

    public void F() {
    }

    public void w() {
    }

    public boolean x() {
        return false;
    }

    public List<?> z() {
        return Collections.emptyList();
    }

    // BroadcastFrameClock: d sends a frame.
    public static final class Clock {
        public void d(long frameTimeNanos) {
        }
    }
}
