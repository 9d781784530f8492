/*
 * Bundles two untyped captured values and two n2_2 states into a two-argument Kotlin function that
 * routes by kind. Kind 0 casts the captured values to v1.x_2 and KeyboardLayout and hands them,
 * both states and the call arguments to PianoKeyboardKt$KeyboardOverview$2$1.handlePointerChange.
 * Any other kind casts them to PianoViewModel and Recording, recasts the states to z0_2, and calls
 * PianoScreenKt.showRenameAction.
 */
package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.PianoViewModel;
import code.alimiracle.sunpiano.data.Recording;
import code.alimiracle.sunpiano.music.KeyboardLayout;

import i1.b_2;

import kotlin.jvm.functions.Function2;

import q0.n2_2;
import q0.z0_2;

import v1.u_2;

/**
 * {@code kind} 0 handles a pointer change on the keyboard overview; any other
 * kind shows the rename action for a recording.
 */
public final class KeyboardOverviewFunction implements Function2<Object, Object, Object> {
    public final int kind;

    /**
     * Typed as Object because their meaning depends on kind. A value that does not match its kind
     * fails only at invoke, not at construction.
     */
    public final Object first;
    public final Object second;
    public final n2_2 leftState;
    public final n2_2 rightState;

    public KeyboardOverviewFunction(Object first, Object second, n2_2 leftState, n2_2 rightState, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.leftState = leftState;
        this.rightState = rightState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // In this method the bare names first and second are the invoke parameters, which shadow
        // the fields; the captured values are read through this.
        switch (kind) {
            case 0: {
                v1.x_2 scope = (v1.x_2)this.first;
                KeyboardLayout layout = (KeyboardLayout)this.second;
                u_2 event = (u_2)first;
                b_2 change = (b_2)second;
                return PianoKeyboardKt$KeyboardOverview$2$1.handlePointerChange(scope, layout, leftState, rightState, event, change);
            }
            // This branch requires both state fields to also be z0_2 instances and the second
            // argument to be an Integer.
            default: {
                return PianoScreenKt.showRenameAction(
                        (PianoViewModel)this.first,
                        (Recording)this.second,
                        (z0_2)leftState,
                        (z0_2)rightState,
                        (q0.o_2)first,
                        (Integer)second
                );
            }
        }
    }
}
