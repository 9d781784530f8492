package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import kotlin.jvm.functions.Function1;

import q0.z0_2;

/**
 * Passes the given argument with the captured value to a PianoScreenKt
 * handler; {@code kind} picks which one.
 */
public final class PanelStateFunction implements Function1<Object, Object> {
    public final int kind;

    public final Object value;

    public PanelStateFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = kind;
        // value is a z0_2 for kinds 0 and 1 but a String instrument id for any other kind. p1 must
        // be a Panel, a String or a Settings in the same order.
        switch (i) {
            case 0:
                return PianoScreenKt.setPanel((z0_2)value, (Panel)p1);
            case 1:
                return PianoScreenKt.updateRenameText((z0_2)value, (String)p1);
            default:
                return PianoScreenKt.withInstrumentId((String)value, (Settings)p1);
        }
    }
}
