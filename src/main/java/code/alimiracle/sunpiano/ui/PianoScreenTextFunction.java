/*
 * Holds a captured string. On each three-argument invoke it casts the arguments to t.b1_2, q0.o_2
 * and Integer, then passes them with the string to PianoScreenKt.
 */
package code.alimiracle.sunpiano.ui;

import kotlin.jvm.functions.Function3;

import t.b1_2;

/**
 * Calls a PianoScreenKt composable with the captured text and the given scope;
 * {@code kind} picks which one.
 */
public final class PianoScreenTextFunction implements Function3<Object, Object, Object, Object> {
    public final int kind;

    public final String text;

    public PianoScreenTextFunction(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = kind;
        b1_2 scope = (b1_2)first;
        q0.o_2 composer = (q0.o_2)second;
        int changed = (Integer)third;
        switch (i) {
            case 0:
                return PianoScreenKt.showToggleLabel(text, scope, composer, changed);
            // Any kind other than 0, not just 1, selects showInstrumentLabel.
            default:
                return PianoScreenKt.showInstrumentLabel(text, scope, composer, changed);
        }
    }
}
