package code.alimiracle.sunpiano.ui;

import c.d_2;

import code.alimiracle.sunpiano.data.Recording;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The payload type depends on kind: 0 takes a String, 1 takes Function0, 2 takes Recording, and any
 * other kind takes d_2. A mismatch fails with ClassCastException in invoke, not at construction.
 */
public final class ScreenDispatchLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public final Object payload;

    public ScreenDispatchLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object payload = this.payload;
        int kind = this.kind;

        return switch (kind) {
            case 0 -> PianoScreenKt.showMessageText((String) payload, (q0.o_2) composer, (Integer) changed);
            case 1 -> PianoScreenKt.showDoneButton((Function0<Object>) payload, (q0.o_2) composer, (Integer) changed);
            case 2 -> PianoScreenKt.showDeleteText((Recording) payload, (q0.o_2) composer, (Integer) changed);
            default -> PianoScreenKt.showImportButton((d_2) payload, (q0.o_2) composer, (Integer) changed);
        };
    }
}
