/*
 * Wraps one captured z0_2 state as a two-argument Kotlin function. Invoke casts the first argument
 * to q0.o_2, unboxes the second from Integer, and by kind calls showRenameButton, showRenameField
 * or showCancelDeleteButton, returning its result.
 */
package code.alimiracle.sunpiano.ui;

import kotlin.jvm.functions.Function2;

import q0.z0_2;

/**
 * Calls a PianoScreenKt composable with the captured state; {@code kind} picks
 * which one.
 */
public final class PianoScreenStateFunction implements Function2<Object, Object, Object> {
    public final int kind;

    public final z0_2 state;

    public PianoScreenStateFunction(z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = kind;
        q0.o_2 composer = (q0.o_2)first;
        int changed = (Integer)second;
        switch (i) {
            case 0:
                return PianoScreenKt.showRenameButton(state, composer, changed);
            case 1:
                return PianoScreenKt.showRenameField(state, composer, changed);
            // Every kind other than 0 or 1 reaches showCancelDeleteButton.
            default:
                return PianoScreenKt.showCancelDeleteButton(state, composer, changed);
        }
    }
}
