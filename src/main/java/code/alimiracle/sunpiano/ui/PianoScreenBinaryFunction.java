package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.PianoViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Calls a PianoScreenKt composable with the captured view model and change flags;
 * {@code kind} picks which one.
 */
public final class PianoScreenBinaryFunction implements Function2<Object, Object, Object> {
    public final int kind;

    public final PianoViewModel model;
    public final int changed;

    /**
     * kind is the last parameter.
     */
    public PianoScreenBinaryFunction(PianoViewModel model, int changed, int kind) {
        this.kind = kind;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        int i = kind;
        q0.o_2 composer = (q0.o_2)second;
        // A null third argument throws NullPointerException on unboxing.
        int force = (Integer)third;
        // Only 0 and 1 pick the Bluetooth section and panel. Any other kind shows the whole piano
        // screen.
        switch (i) {
            case 0:
                return PianoScreenKt.showBluetoothMidiSection(model, changed, composer, force);
            case 1:
                return PianoScreenKt.showBluetoothMidiPanel(model, changed, composer, force);
            default:
                return PianoScreenKt.showPianoScreen(model, changed, composer, force);
        }
    }
}
