/*
 * Acts as a one-argument Kotlin function over Settings. Invoke passes the captured boolean and the
 * cast argument to one of five PianoScreenKt with-methods and returns what that method returns.
 */
package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import kotlin.jvm.functions.Function1;

/**
 * Applies the captured flag to the given {@link Settings}; {@code kind} picks
 * which setting.
 */
public final class SettingsFlagFunction implements Function1<Object, Object> {
    public final int kind;

    /**
     * Final, so sending the opposite value for the same setting takes a new instance.
     */
    public final boolean enabled;

    public SettingsFlagFunction(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object settings) {
        switch (kind) {
            case 0:
                return PianoScreenKt.withGlissando(enabled, (Settings)settings);
            case 1:
                return PianoScreenKt.withShowLabels(enabled, (Settings)settings);
            case 2:
                return PianoScreenKt.withSolfege(enabled, (Settings)settings);
            case 3:
                return PianoScreenKt.withKeepScreenOn(enabled, (Settings)settings);
            // Every kind outside 0–3 lands here; for example, kind 4 and kind 9 both call
            // withVelocityFromTouch.
            default:
                return PianoScreenKt.withVelocityFromTouch(enabled, (Settings)settings);
        }
    }
}
