package code.alimiracle.sunpiano.ui;

import c.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 6 cast source to Function1. Any other kind casts it to d_2, so the source type must
 * match the kind or invoke throws ClassCastException.
 */
public final class ScreenSupplierLambda implements Function0<Object> {
    public final int kind;

    public final Object source;

    public ScreenSupplierLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        int kind = this.kind;

        return switch (kind) {
            case 0 -> PianoScreenKt.tempoDown((Function1<Object, Object>) source);
            case 1 -> PianoScreenKt.tempoUp((Function1<Object, Object>) source);
            case 2 -> PianoScreenKt.octaveDown((Function1<Object, Object>) source);
            case 3 -> PianoScreenKt.octaveUp((Function1<Object, Object>) source);
            case 4 -> PianoScreenKt.openRecordings((Function1<Object, Object>) source);
            case 5 -> PianoScreenKt.openSettings((Function1<Object, Object>) source);
            case 6 -> PianoScreenKt.openMetronome((Function1<Object, Object>) source);
            default -> PianoScreenKt.pickMidiFile((d_2) source);
        };
    }
}
