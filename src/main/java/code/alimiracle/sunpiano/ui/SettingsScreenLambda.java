package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import w4.c_2;

/**
 * Kind 0 calls showSettingsLayout and any other kind calls showSettingsContent. Both get the same
 * four captured values unchanged, plus the composer and flags.
 */
public final class SettingsScreenLambda implements w4.e_2 {
    public final int kind;

    public final Settings settings;

    public final c_2 onChange;

    public final w4.e_2 onPick;

    public final w4.a_2 onDismiss;

    public SettingsScreenLambda(Settings settings, c_2 onChange, w4.e_2 onPick, w4.a_2 onDismiss, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.onChange = onChange;
        this.onPick = onPick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return switch (this.kind) {
            case 0 -> PianoScreenKt.showSettingsLayout(this.settings, this.onChange, this.onPick, this.onDismiss, (q0.o_2) obj, (Integer) obj2);
            default -> PianoScreenKt.showSettingsContent(this.settings, this.onChange, this.onPick, this.onDismiss, (q0.o_2) obj, (Integer) obj2);
        };
    }
}
