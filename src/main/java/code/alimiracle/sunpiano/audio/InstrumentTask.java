package code.alimiracle.sunpiano.audio;

/**
 * Runs one of two {@link SynthEngine} steps for an instrument: {@code kind} 0
 * prebuilds its bank, any other kind applies the wanted bank.
 */
public final class InstrumentTask implements Runnable {
    /**
     * The fields are final, so one task always runs the same step for the same engine and
     * instrument.
     */
    public final SynthEngine engine;
    public final Instrument instrument;
    public final int kind;

    public InstrumentTask(SynthEngine engine, Instrument instrument, int kind) {
        this.engine = engine;
        this.instrument = instrument;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 0 selects prebuilding. Every other value, including negatives, applies the wanted
        // bank.
        if (kind == 0) {
            SynthEngine.prebuildBank(engine, instrument);
        } else {
            SynthEngine.applyWantedBank(engine, instrument);
        }
    }
}
