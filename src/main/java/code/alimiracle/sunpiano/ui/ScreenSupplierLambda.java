package code.alimiracle.sunpiano.ui;

import c.d_2;

import w4.c_2;

/**
 * Kinds 0 to 6 cast source to c_2. Any other kind casts it to d_2, so the source type must match
 * the kind or invoke throws ClassCastException.
 */
public final class ScreenSupplierLambda implements w4.a_2 {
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
            case 0 -> PianoScreenKt.tempoDown((c_2) source);
            case 1 -> PianoScreenKt.tempoUp((c_2) source);
            case 2 -> PianoScreenKt.octaveDown((c_2) source);
            case 3 -> PianoScreenKt.octaveUp((c_2) source);
            case 4 -> PianoScreenKt.openRecordings((c_2) source);
            case 5 -> PianoScreenKt.openSettings((c_2) source);
            case 6 -> PianoScreenKt.openMetronome((c_2) source);
            default -> PianoScreenKt.pickMidiFile((d_2) source);
        };
    }
}
