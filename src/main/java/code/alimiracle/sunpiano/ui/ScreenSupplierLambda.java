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
            case 0 -> PianoScreenKt.updateBpmOrFeedback((c_2) source);
            case 1 -> PianoScreenKt.updateBpmOrTap((c_2) source);
            case 2 -> PianoScreenKt.handleOctaveShift((c_2) source);
            case 3 -> PianoScreenKt.onTransposeClick((c_2) source);
            case 4 -> PianoScreenKt.navigateToPlayback((c_2) source);
            case 5 -> PianoScreenKt.navigateToExport((c_2) source);
            case 6 -> PianoScreenKt.initiatePlayback((c_2) source);
            default -> PianoScreenKt.startSession((d_2) source);
        };
    }
}
