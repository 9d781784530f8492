package code.alimiracle.sunpiano.ui;

import code.alimiracle.sunpiano.music.KeyboardLayout;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Recomposes either the keyboard overview ({@code kind} 0) or a labeled slider
 * ({@code kind} 1) with the captured arguments.
 */
public final class PianoKeyboardFunction implements Function2<Object, Object, Object> {
    public final int kind;

    public final Object first;
    public final Object second;
    public final float scale;
    public final int count;
    public final Function1<Object, Object> callback;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * This shape fixes kind at 0. The layout, key set and modifier sit in the generic fields first,
     * second and third.
     */
    public PianoKeyboardFunction(KeyboardLayout layout, Set pressed, float viewStart, int visibleWhite, Function1<Object, Object> callback, c1.r_2 modifier, int changed, int defaults) {
        this.kind = 0;
        this.first = layout;
        this.second = pressed;
        this.scale = viewStart;
        this.count = visibleWhite;
        this.callback = callback;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The fields are reused here under other names: scale holds the slider's value and count its
     * steps.
     */
    public PianoKeyboardFunction(String text, String caption, float value, ClosedFloatingPointRange<Float> range, int steps, Function1<Object, Object> callback, int changed, int defaults) {
        this.kind = 1;
        this.first = text;
        this.second = caption;
        this.scale = value;
        this.third = range;
        this.count = steps;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // kind is set only by the two constructors, so it is always 0 or 1. Casting the generic
        // fields relies on that.
        switch (kind) {
            case 0: {
                KeyboardLayout layout = (KeyboardLayout)this.first;
                Set keys = (Set)this.second;
                c1.r_2 modifier = (c1.r_2)this.third;
                // The parameters first and second shadow the fields. this.first and this.second
                // are the captured values.
                q0.o_2 composer = (q0.o_2)first;
                int force = (Integer)second;
                return PianoKeyboardKt.keyboardOverviewRestart(
                        layout,
                        keys,
                        scale,
                        count,
                        callback,
                        modifier,
                        changed,
                        defaults,
                        composer,
                        force
                );
            }
            default: {
                // These read back the reused fields: scale is passed as the slider's value and
                // count as its steps.
                String text = (String)this.first;
                String caption = (String)this.second;
                ClosedFloatingPointRange<Float> range = (ClosedFloatingPointRange<Float>)this.third;
                q0.o_2 composer = (q0.o_2)first;
                int force = (Integer)second;
                return PianoScreenKt.showLabeledSlider(
                        text,
                        caption,
                        scale,
                        range,
                        count,
                        callback,
                        changed,
                        defaults,
                        composer,
                        force
                );
            }
        }
    }
}
