/*
 * Binds one PianoViewModel into a one-argument Kotlin function. Invoke casts the argument
 * according to kind and passes it with the model to a PianoScreenKt handler, returning that
 * handler's result.
 */
package code.alimiracle.sunpiano.ui;

import android.net.Uri;

import code.alimiracle.sunpiano.PianoViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Passes the given argument with the captured view model to a PianoScreenKt
 * handler; {@code kind} picks which one.
 */
public final class ViewModelFunction implements Function1<Object, Object> {
    public final int kind;

    public final PianoViewModel model;

    public ViewModelFunction(PianoViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = kind;
        switch (i) {
            case 0: {
                PianoViewModel vm = model;
                String id = (String)p1;
                return PianoScreenKt.updateInstrument(vm, id);
            }
            case 1: {
                PianoViewModel vm = model;
                // The argument must be a non-null Float; it is unboxed before updateVolume, so a
                // null throws here.
                float volume = ((Float)p1).floatValue();
                return PianoScreenKt.updateVolume(vm, volume);
            }
            case 2: {
                PianoViewModel vm = model;
                // Passed as a raw Map; its key and value types are not checked here.
                Map granted = (Map)p1;
                return PianoScreenKt.onBluetoothPermissions(vm, granted);
            }
            // Every kind above 2, or below 0, treats the argument as a Uri for importMidiFile.
            default: {
                PianoViewModel vm = model;
                Uri uri = (Uri)p1;
                return PianoScreenKt.importMidiFile(vm, uri);
            }
        }
    }
}
