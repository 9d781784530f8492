package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import kotlin.jvm.functions.Function1;

/**
 * kind picks which PianoScreenKt function gets value and the Settings. Every kind from 6 up,
 * and any negative kind, goes to updateMetronomeVolume. obj must be a Settings.
 */
public final class SettingsMapLambda implements Function1<Object, Object> {
    public final int kind;

    public final float value;

    public SettingsMapLambda(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {

        return switch (this.kind) {
            case 0 -> PianoScreenKt.updateVolume(this.value, (Settings) obj);
            case 1 -> PianoScreenKt.withReverb(this.value, (Settings) obj);
            case 2 -> PianoScreenKt.updateTuning(this.value, (Settings) obj);
            case 3 -> PianoScreenKt.updateTranspose(this.value, (Settings) obj);
            case 4 -> PianoScreenKt.updateBpm(this.value, (Settings) obj);
            case 5 -> PianoScreenKt.updateVisibleKeys(this.value, (Settings) obj);
            default -> PianoScreenKt.updateMetronomeVolume(this.value, (Settings) obj);
        };
    }
}
