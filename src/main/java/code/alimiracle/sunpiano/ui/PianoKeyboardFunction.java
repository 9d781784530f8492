package code.alimiracle.sunpiano.ui;

import c5.b_2;

import code.alimiracle.sunpiano.music.KeyboardLayout;

import java.util.Set;

import w4.c_2;

/**
 * Recomposes either the keyboard overview ({@code kind} 0) or a labeled slider
 * ({@code kind} 1) with the captured arguments.
 */
public final class PianoKeyboardFunction implements w4.e_2 {
    public final int kind;

    public final Object first;
    public final Object second;
    public final float scale;
    public final int count;
    public final c_2 callback;
    public final Object third;
    public final int keyCount;
    public final int height;

    /**
     * This shape fixes kind at 0. The layout, key set and scope sit in the generic fields first,
     * second and third.
     */
    public PianoKeyboardFunction(KeyboardLayout layout, Set set, float scale, int count, c_2 callback, c1.r_2 scope, int keyCount, int height) {
        this.kind = 0;
        this.first = layout;
        this.second = set;
        this.scale = scale;
        this.count = count;
        this.callback = callback;
        this.third = scope;
        this.keyCount = keyCount;
        this.height = height;
    }

    /**
     * The fields are reused here under other names: count holds keyCount, keyCount holds height
     * and height holds stepDivisor. For example, (text, caption, 0.5f, range, 88, cb, 40, 12)
     * leaves count 88, keyCount 40 and height 12.
     */
    public PianoKeyboardFunction(String text, String caption, float value, b_2 range, int keyCount, c_2 callback, int height, int stepDivisor) {
        this.kind = 1;
        this.first = text;
        this.second = caption;
        this.scale = value;
        this.third = range;
        this.count = keyCount;
        this.callback = callback;
        this.keyCount = height;
        this.height = stepDivisor;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // kind is set only by the two constructors, so it is always 0 or 1. Casting the generic
        // fields relies on that.
        switch (kind) {
            case 0: {
                KeyboardLayout layout = (KeyboardLayout)this.first;
                Set keys = (Set)this.second;
                c1.r_2 scope = (c1.r_2)this.third;
                // The parameters first and second shadow the fields. this.first and this.second
                // are the captured values.
                q0.o_2 composer = (q0.o_2)first;
                int changed = (Integer)second;
                return PianoKeyboardKt.keyboardOverviewRestart(
                        layout,
                        keys,
                        scale,
                        count,
                        callback,
                        scope,
                        keyCount,
                        height,
                        composer,
                        changed
                );
            }
            default: {
                // These read back the reshuffled fields: count is passed as the slider's keyCount,
                // keyCount as its height and height as its stepDivisor.
                String text = (String)this.first;
                String caption = (String)this.second;
                b_2 range = (b_2)this.third;
                q0.o_2 composer = (q0.o_2)first;
                int changed = (Integer)second;
                return PianoScreenKt.showLabeledSlider(
                        text,
                        caption,
                        scale,
                        range,
                        count,
                        callback,
                        keyCount,
                        height,
                        composer,
                        changed
                );
            }
        }
    }
}
