package code.alimiracle.sunpiano.audio

/**
 * Properties initialise in declaration order, so pianoHarmonics must stay above GRAND and HONKY,
 * and ALL below every voice, or they would read null. saw(4) gives 1, 0.5, 0.333, 0.25.
 */
object Instruments {
    /** Harmonic amplitudes shared by the piano voices. */
    private val pianoHarmonics = floatArrayOf(1f, 0.60f, 0.35f, 0.25f, 0.12f, 0.08f, 0.05f, 0.03f, 0.02f, 0.01f)

    /** Grand piano. */
    val GRAND = Instrument(
        id = "grand", label = "Piano",
        partials = pianoHarmonics,
        attack = 0.003f, releaseRate = 2.2f,
        sustain = 0f, decayRate = 0.12f,
        brightness = 1.0f,
        clickAmt = 0.16f, clickDecay = 1.6f,
        celesteCents = 2.5f
    )

    /** Electric piano, with an FM-style bell on top of a short harmonic body. */
    val ELECTRIC = Instrument(
        id = "electric", label = "Electric Piano",
        partials = floatArrayOf(1f, 0.08f, 0.03f),
        attack = 0.004f, releaseRate = 2.0f,
        sustain = 0f, decayRate = 0.2f,
        brightness = 1.0f,
        clickAmt = 0.5f, clickDecay = 2.0f,
        fmRatio = 1.0f, fmIndex = 2.4f, fmDecay = 0.55f,
        celesteCents = 1.5f
    )

    /** Honky-tonk: the piano series with a wide detune between its strings. */
    val HONKY = Instrument(
        id = "honky", label = "Honky-Tonk",
        partials = pianoHarmonics,
        attack = 0.003f, releaseRate = 1.6f,
        sustain = 0f, decayRate = 0.1f,
        brightness = 1.0f,
        clickAmt = 0.3f, clickDecay = 1.2f,
        celesteCents = 14f
    )

    /** Organ: a drawbar-like registration held at full sustain, with vibrato. */
    val ORGAN = Instrument(
        id = "organ", label = "Organ",
        partials = floatArrayOf(1f, 0.75f, 0.55f, 0f, 0.40f, 0f, 0f, 0.25f),
        attack = 0.008f, releaseRate = 0.10f,
        sustain = 1.0f, decayRate = 0.04f,
        celesteCents = 1.0f,
        vibRate = 5.8f, vibDepth = 4.0f
    )

    /** Strings: a sawtooth stack with a slow attack, full sustain and vibrato. */
    val STRINGS = Instrument(
        id = "strings", label = "Strings",
        partials = saw(14),
        attack = 0.35f, releaseRate = 0.30f,
        sustain = 1.0f, decayRate = 0.35f,
        brightness = 0.25f,
        clickAmt = 0.8f, clickDecay = 0.7f,
        celesteCents = 9.0f,
        vibRate = 5.0f, vibDepth = 6.0f
    )

    /** Harpsichord: a harmonically dense plucked tone. */
    val HARPSICHORD = Instrument(
        id = "harpsichord", label = "Harpsichord",
        partials = floatArrayOf(1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.25f, 0.2f),
        attack = 0.001f, releaseRate = 0.7f,
        sustain = 0f, decayRate = 0.05f,
        brightness = 1.0f,
        clickAmt = 0.3f, clickDecay = 0.8f,
        celesteCents = 4.0f
    )

    /** Marimba: a single partial whose character comes from the FM-style bell. */
    val MARIMBA = Instrument(
        id = "marimba", label = "Marimba",
        partials = floatArrayOf(1f),
        attack = 0.001f, releaseRate = 0.45f,
        sustain = 0f, decayRate = 0.1f,
        fmRatio = 4.0f, fmIndex = 1.6f, fmDecay = 0.06f
    )

    /** Synth lead: a sawtooth stack with sustain, detune and vibrato. */
    val LEAD = Instrument(
        id = "lead", label = "Synth Lead",
        partials = saw(20),
        attack = 0.01f, releaseRate = 0.3f,
        sustain = 0.8f, decayRate = 0.12f,
        brightness = 1.0f,
        clickAmt = 0.45f, clickDecay = 0.5f,
        celesteCents = 7f,
        vibRate = 5.5f, vibDepth = 5.0f
    )

    /**
     * byId searches this list and returns the first id match, so ids must stay unique. A voice
     * left out of the list resolves to GRAND. These ids are also the keys GeneralMidi maps to
     * programs.
     */
    val ALL: List<Instrument> = listOf(
        GRAND, ELECTRIC, HONKY, ORGAN, STRINGS, HARPSICHORD, MARIMBA, LEAD
    )

    /** Harmonic amplitudes for a sawtooth stack (1/k for k = 1..n). */
    private fun saw(n: Int) = FloatArray(n) { 1f / (it + 1) }

    /** Looks up an instrument by id, falling back to [GRAND]. */
    fun byId(id: String) = ALL.find { it.id == id } ?: GRAND
}
