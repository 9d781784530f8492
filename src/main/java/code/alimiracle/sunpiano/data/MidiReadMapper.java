package code.alimiracle.sunpiano.data;

import kotlin.jvm.functions.Function1;

/**
 * Maps a raw MIDI event to a value through one of the {@link MidiFileReader}
 * selectors, chosen by {@code kind}.
 */
public final class MidiReadMapper implements Function1<Object, Object> {
    public final int kind;

    public MidiReadMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        // The cast throws ClassCastException if the argument is not a MidiFileReader$read$Raw,
        // whatever the kind.
        MidiFileReader$read$Raw raw = (MidiFileReader$read$Raw)obj;
        // Only 0 picks the tick selector. Any other kind picks the order selector.
        switch (i) {
            case 0:
                return MidiFileReader.tickSelector(raw);
            default:
                return MidiFileReader.orderSelector(raw);
        }
    }
}
