package code.alimiracle.sunpiano.ui;

import android.content.Context;

import code.alimiracle.sunpiano.PianoViewModel;

import h5.u_2;

import q0.n2_2;
import q0.z0_2;

/**
 * This keeps the arguments for showRecordingsList and passes them on unchanged, in constructor
 * order, together with the composer and flags.
 */
public final class ScreenContentLambda implements w4.e_2 {
    public final v.r_2 contentState;

    public final n2_2 titleProvider;

    public final n2_2 subtitleProvider;

    public final n2_2 actionsProvider;

    public final PianoViewModel viewModel;

    public final u_2 uiState;

    public final Context context;

    public final n2_2 bodyProvider;

    public final z0_2 footerProvider;

    public final z0_2 overlayProvider;

    /**
     * Four z0_2 arguments are stored in n2_2 fields, which compiles only because z0_2 is
     * assignable to n2_2. footerProvider and overlayProvider keep the z0_2 type.
     */
    public ScreenContentLambda(v.r_2 contentState, z0_2 titleProvider, z0_2 subtitleProvider, z0_2 actionsProvider, PianoViewModel viewModel, u_2 uiState, Context context, z0_2 bodyProvider, z0_2 footerProvider, z0_2 overlayProvider) {
        this.contentState = contentState;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.actionsProvider = actionsProvider;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.context = context;
        this.bodyProvider = bodyProvider;
        this.footerProvider = footerProvider;
        this.overlayProvider = overlayProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v.r_2 contentState = this.contentState;
        n2_2 titleProvider = this.titleProvider;
        n2_2 subtitleProvider = this.subtitleProvider;
        n2_2 actionsProvider = this.actionsProvider;
        PianoViewModel viewModel = this.viewModel;
        u_2 uiState = this.uiState;
        Context context = this.context;
        n2_2 bodyProvider = this.bodyProvider;
        z0_2 footerProvider = this.footerProvider;
        z0_2 overlayProvider = this.overlayProvider;

        q0.o_2 composer = (q0.o_2) obj;
        int changed = (Integer) obj2;

        return PianoScreenKt.showRecordingsList(contentState, titleProvider, subtitleProvider, actionsProvider, viewModel, uiState, context, bodyProvider, footerProvider, overlayProvider, composer, changed);
    }
}
