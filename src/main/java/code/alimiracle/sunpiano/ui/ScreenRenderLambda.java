/*
 * Puts four composable calls behind one two-argument callback, with the kind set by the
 * constructor used. Kinds 0 and 1 forward the stored subject, flag, callback, changed value and
 * the call's composer and flags to the PianoScreenKt switch-row functions. Kinds 2 and 3 call
 * t1.c_2.h and y4.a_2.e directly with the composer but no call-time flags.
 */
package code.alimiracle.sunpiano.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.t0_2;

import q0.b_2;

/**
 * The first constructor must get kind 0 or 1 with a callback that is a Function1 for kind 0 and a
 * Function0 for kind 1. Kinds 2 and 3 come only from their own constructors.
 */
public final class ScreenRenderLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public final Object subject;

    public final Object callback;

    public final boolean enabled;

    /**
     * Passed as-is to the switch-row functions for kinds 0 and 1; kinds 2 and 3 set its lowest bit
     * first.
     */
    public final int changed;

    public ScreenRenderLambda(String subject, boolean enabled, kotlin.Function<?> callback, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    public ScreenRenderLambda(c1.r_2 subject, Function0<Object> callback, boolean enabled, int changed) {
        this.kind = 2;
        this.subject = subject;
        this.callback = callback;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ScreenRenderLambda(boolean enabled, x2.j_2 subject, t0_2 callback, int changed) {
        this.kind = 3;
        this.enabled = enabled;
        this.subject = subject;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {

        // Every kind other than 0, 1 and 2 takes the default branch.
        return switch (this.kind) {
            case 0 -> PianoScreenKt.showSwitchRow((String) this.subject, this.enabled, (Function1<Object, Object>) this.callback, this.changed, (q0.o_2) composer, (Integer) flags);
            case 1 -> PianoScreenKt.showSwitchRowButton((String) this.subject, this.enabled, (Function0<Object>) this.callback, this.changed, (q0.o_2) composer, (Integer) flags);
            case 2 -> {
                c1.r_2 modifier = (c1.r_2) this.subject;
                Function0<Object> content = (Function0<Object>) this.callback;
                q0.o_2 currentComposer = (q0.o_2) composer;
                // The flags argument is ignored here; b_2.u gets the stored changed value with its
                // lowest bit set, so 6 becomes 7.
                int updatedFlags = b_2.u(this.changed | 1);
                t1.c_2.h(modifier, content, this.enabled, currentComposer, updatedFlags);
                yield j4.m_2.a;
            }
            default -> {
                x2.j_2 target = (x2.j_2) this.subject;
                t0_2 loading = (t0_2) this.callback;
                q0.o_2 currentComposer = (q0.o_2) composer;
                int updatedFlags = b_2.u(this.changed | 1);
                y4.a_2.e(this.enabled, target, loading, currentComposer, updatedFlags);
                yield j4.m_2.a;
            }
        };
    }
}
