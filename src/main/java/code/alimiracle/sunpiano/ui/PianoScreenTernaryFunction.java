/*
 * Exposes one untyped captured value as a three-argument Kotlin function. Invoke casts the second
 * argument to q0.o_2 and unboxes the third, then uses kind to pick the PianoScreenKt composable
 * that receives the value and the first argument.
 */
package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.midi.FoundMidiDevice;

import kotlin.jvm.functions.Function3;

import q0.n2_2;

import t.b1_2;
import t.j0_2;

import y0.c_2;

/**
 * Calls a PianoScreenKt composable with the captured value and the given scope;
 * {@code kind} picks which one.
 */
public final class PianoScreenTernaryFunction implements Function3<Object, Object, Object, Object> {
    public final int kind;

    public final Object value;

    public PianoScreenTernaryFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = kind;
        q0.o_2 composer = (q0.o_2)p2;
        int changed = (Integer)p3;
        // The casts depend on the branch: n2_2 with t.b1_2 for kind 0, FoundMidiDevice with t.b1_2
        // for kind 1, and y0.c_2 with t.j0_2 otherwise, so value must match kind.
        switch (i) {
            case 0:
                return PianoScreenKt.showFindKeyboardsLabel((n2_2)value, (b1_2)p1, composer, changed);
            case 1:
                return PianoScreenKt.showDeviceButtonLabel((FoundMidiDevice)value, (b1_2)p1, composer, changed);
            default:
                return PianoScreenKt.showControlRow((c_2)value, (j0_2)p1, composer, changed);
        }
    }
}
