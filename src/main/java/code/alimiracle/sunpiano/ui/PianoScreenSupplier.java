/*
 * Turns a captured z0_2 state into a no-argument Kotlin function. Invoke maps kinds 0 through 7
 * onto eight different PianoScreenKt state actions and returns that action's result.
 */
package code.alimiracle.sunpiano.ui;

import kotlin.jvm.functions.Function0;

import q0.z0_2;

/**
 * Runs a PianoScreenKt action on the captured state; {@code kind} picks which one.
 */
public final class PianoScreenSupplier implements Function0<Object> {
    public final int kind;

    /**
     * Handed as-is to the chosen action; this class never reads or changes it itself.
     */
    public final z0_2 state;

    public PianoScreenSupplier(z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PianoScreenKt.clearDeleteSelection(state);
            case 1:
                return PianoScreenKt.resetPanel(state);
            case 2:
                return PianoScreenKt.closePanel(state);
            case 3:
                return PianoScreenKt.dismissPanel(state);
            case 4:
                return PianoScreenKt.cancelRename(state);
            case 5:
                return PianoScreenKt.dismissDeleteDialog(state);
            case 6:
                return PianoScreenKt.openInstrumentMenu(state);
            case 7:
                return PianoScreenKt.closeInstrumentMenu(state);
            // Kind 8, and every other value outside 0–7, runs this ninth action.
            default:
                return PianoScreenKt.clearSelectedRecording(state);
        }
    }
}
