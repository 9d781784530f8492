/*
 * Adapts a three-argument Kotlin function call into a static call. The first argument is cast to
 * t.b1_2 and the second to q0.o_2, and the third is unboxed from Integer. The int kind, fixed at
 * construction, then selects one of seventeen ComposableSingletons$PianoScreenKt content methods,
 * and that method's result is returned unchanged.
 */
package code.alimiracle.sunpiano.ui;

import kotlin.jvm.functions.Function3;

import t.b1_2;

/**
 * Calls one of the ComposableSingletons$PianoScreenKt content lambdas, chosen
 * by {@code kind}.
 */
public final class ComposableSingletonCall implements Function3<Object, Object, Object, Object> {
    /**
     * Final, so one instance routes every call to the same content method.
     */
    public final int kind;

    public ComposableSingletonCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts below run before the switch, so a wrongly typed argument fails whatever the
        // kind.
        int i = kind;
        b1_2 scope = (b1_2)obj;
        q0.o_2 composer = (q0.o_2)obj2;
        // A null or non-Integer third argument throws here, before any content method is reached.
        int changed = (Integer)obj3;
        switch (i) {
            case 0:
                return ComposableSingletons$PianoScreenKt.content0(scope, composer, changed);
            case 1:
                return ComposableSingletons$PianoScreenKt.content1(scope, composer, changed);
            case 2:
                return ComposableSingletons$PianoScreenKt.content2(scope, composer, changed);
            case 3:
                return ComposableSingletons$PianoScreenKt.content3(scope, composer, changed);
            case 4:
                return ComposableSingletons$PianoScreenKt.content4(scope, composer, changed);
            case 5:
                return ComposableSingletons$PianoScreenKt.content5(scope, composer, changed);
            case 6:
                return ComposableSingletons$PianoScreenKt.content6(scope, composer, changed);
            case 7:
                return ComposableSingletons$PianoScreenKt.content7(scope, composer, changed);
            case 8:
                return ComposableSingletons$PianoScreenKt.content8(scope, composer, changed);
            case 9:
                return ComposableSingletons$PianoScreenKt.content9(scope, composer, changed);
            case 10:
                return ComposableSingletons$PianoScreenKt.content10(scope, composer, changed);
            case 11:
                return ComposableSingletons$PianoScreenKt.content11(scope, composer, changed);
            case 12:
                return ComposableSingletons$PianoScreenKt.content12(scope, composer, changed);
            case 13:
                return ComposableSingletons$PianoScreenKt.content13(scope, composer, changed);
            case 14:
                return ComposableSingletons$PianoScreenKt.content14(scope, composer, changed);
            case 15:
                return ComposableSingletons$PianoScreenKt.content15(scope, composer, changed);
            // Any kind outside 0–15 lands here; for example, kind 16 and kind -1 both call
            // content16.
            default:
                return ComposableSingletons$PianoScreenKt.content16(scope, composer, changed);
        }
    }
}
