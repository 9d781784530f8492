package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.data.Settings;

import w4.c_2;

/**
 * kind picks which PianoScreenKt function gets threshold and the Settings. Every kind from 6 up,
 * and any negative kind, goes to updateMetronomeVolume. obj must be a Settings.
 */
public final class SettingsMapLambda implements c_2 {
    public final int kind;

    public final float threshold;

    public SettingsMapLambda(int kind, float threshold) {
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object obj) {

        return switch (this.kind) {
            case 0 -> PianoScreenKt.updateVolume(this.threshold, (Settings) obj);
            case 1 -> PianoScreenKt.withVolume(this.threshold, (Settings) obj);
            case 2 -> PianoScreenKt.updateTuning(this.threshold, (Settings) obj);
            case 3 -> PianoScreenKt.updateTranspose(this.threshold, (Settings) obj);
            case 4 -> PianoScreenKt.updateBpm(this.threshold, (Settings) obj);
            case 5 -> PianoScreenKt.updateVisibleKeys(this.threshold, (Settings) obj);
            default -> PianoScreenKt.updateMetronomeVolume(this.threshold, (Settings) obj);
        };
    }
}
