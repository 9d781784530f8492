/*
 * Wraps a two-argument composable callback: kind picks one of two PianoScreenKt button functions,
 * which get the stored PianoViewModel plus the composer and change flags from the call.
 */
package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.PianoViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Kind 0 calls showFindKeyboardsButton. Any other kind calls showMessageOkButton.
 */
public final class ModelActionLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public final PianoViewModel model;

    public ModelActionLambda(PianoViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PianoViewModel pianoViewModel = this.model;
        int kind = this.kind;
        q0.o_2 composer = (q0.o_2) obj;
        // obj2 is unboxed from Integer, so a null flags value throws NullPointerException before
        // any PianoScreenKt call.
        int changed = (Integer) obj2;

        return switch (kind) {
            case 0 -> PianoScreenKt.showFindKeyboardsButton(pianoViewModel, composer, changed);
            default -> PianoScreenKt.showMessageOkButton(pianoViewModel, composer, changed);
        };
    }
}
