/*
 * Holds the ten values a recordings list needs and, when called with a composer and change flags,
 * forwards them all to PianoScreenKt.showRecordingsList. Every call passes the same captured
 * values; only the composer and the flags differ between calls.
 */
package code.alimiracle.sunpiano.ui;

import android.content.Context;

import code.alimiracle.sunpiano.PianoViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import q0.n2_2;
import q0.z0_2;

public final class ScreenContentLambda implements Function2<Object, Object, Object> {
    public final v.r_2 listState;

    public final n2_2 recordings;

    public final n2_2 progress;

    public final n2_2 playingId;

    public final PianoViewModel viewModel;

    public final CoroutineScope scope;

    public final Context context;

    public final n2_2 audioExport;

    public final z0_2 renaming;

    public final z0_2 deleting;

    /**
     * Four z0_2 arguments are stored in n2_2 fields, which compiles only because z0_2 is
     * assignable to n2_2. renaming and deleting keep the z0_2 type.
     */
    public ScreenContentLambda(v.r_2 listState, z0_2 recordings, z0_2 progress, z0_2 playingId, PianoViewModel viewModel, CoroutineScope scope, Context context, z0_2 audioExport, z0_2 renaming, z0_2 deleting) {
        this.listState = listState;
        this.recordings = recordings;
        this.progress = progress;
        this.playingId = playingId;
        this.viewModel = viewModel;
        this.scope = scope;
        this.context = context;
        this.audioExport = audioExport;
        this.renaming = renaming;
        this.deleting = deleting;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v.r_2 listState = this.listState;
        n2_2 recordings = this.recordings;
        n2_2 progress = this.progress;
        n2_2 playingId = this.playingId;
        PianoViewModel viewModel = this.viewModel;
        CoroutineScope scope = this.scope;
        Context context = this.context;
        n2_2 audioExport = this.audioExport;
        z0_2 renaming = this.renaming;
        z0_2 deleting = this.deleting;

        // obj must be a q0.o_2 and obj2 a non-null Integer, or the cast or unboxing throws before
        // showRecordingsList runs.
        q0.o_2 composer = (q0.o_2) obj;
        int changed = (Integer) obj2;

        // Arguments follow the constructor's parameter order with composer and flags last;
        // renaming and deleting go as z0_2, the four other state holders as n2_2.
        return PianoScreenKt.showRecordingsList(listState, recordings, progress, playingId, viewModel, scope, context, audioExport, renaming, deleting, composer, changed);
    }
}
