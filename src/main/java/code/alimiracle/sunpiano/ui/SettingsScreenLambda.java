/*
 * Adapts a Settings value and its three callbacks to a two-argument composable callback: kind 0
 * goes to PianoScreenKt.showSettingsLayout and every other kind to showSettingsContent.
 */
package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public final Settings settings;

    public final Function1<Object, Object> onChange;

    public final Function2<Object, Object, Object> onPick;

    public final Function0<Object> onDismiss;

    public SettingsScreenLambda(Settings settings, Function1<Object, Object> onChange, Function2<Object, Object, Object> onPick, Function0<Object> onDismiss, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.onChange = onChange;
        this.onPick = onPick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Both branches pass the fields in constructor order without kind, then the cast composer
        // and unboxed flags; a null flags value throws NullPointerException.
        return switch (this.kind) {
            case 0 -> PianoScreenKt.showSettingsLayout(this.settings, this.onChange, this.onPick, this.onDismiss, (q0.o_2) obj, (Integer) obj2);
            default -> PianoScreenKt.showSettingsContent(this.settings, this.onChange, this.onPick, this.onDismiss, (q0.o_2) obj, (Integer) obj2);
        };
    }
}
