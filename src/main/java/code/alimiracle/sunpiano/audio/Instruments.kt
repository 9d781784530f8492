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
        id = "grand", name = "Piano",
        harmonics = pianoHarmonics,
        attack = 0.003f, decay = 2.2f,
        sustain = 0f, release = 0.12f,
        brightStart = 1.0f,
        brightEnd = 0.16f, brightTime = 1.6f,
        detuneCents = 2.5f
    )

    /** Electric piano, with an FM-style bell on top of a short harmonic body. */
    val ELECTRIC = Instrument(
        id = "electric", name = "Electric Piano",
        harmonics = floatArrayOf(1f, 0.08f, 0.03f),
        attack = 0.004f, decay = 2.0f,
        sustain = 0f, release = 0.2f,
        brightStart = 1.0f,
        brightEnd = 0.5f, brightTime = 2.0f,
        fmRatio = 1.0f, fmIndex = 2.4f, fmDecay = 0.55f,
        detuneCents = 1.5f
    )

    /** Honky-tonk: the piano series with a wide detune between its strings. */
    val HONKY = Instrument(
        id = "honky", name = "Honky-Tonk",
        harmonics = pianoHarmonics,
        attack = 0.003f, decay = 1.6f,
        sustain = 0f, release = 0.1f,
        brightStart = 1.0f,
        brightEnd = 0.3f, brightTime = 1.2f,
        detuneCents = 14f
    )

    /** Organ: a drawbar-like registration held at full sustain, with vibrato. */
    val ORGAN = Instrument(
        id = "organ", name = "Organ",
        harmonics = floatArrayOf(1f, 0.75f, 0.55f, 0f, 0.40f, 0f, 0f, 0.25f),
        attack = 0.008f, decay = 0.10f,
        sustain = 1.0f, release = 0.04f,
        detuneCents = 1.0f,
        vibratoHz = 5.8f, vibratoCents = 4.0f
    )

    /** Strings: a sawtooth stack with a slow attack, full sustain and vibrato. */
    val STRINGS = Instrument(
        id = "strings", name = "Strings",
        harmonics = saw(14),
        attack = 0.35f, decay = 0.30f,
        sustain = 1.0f, release = 0.35f,
        brightStart = 0.25f,
        brightEnd = 0.8f, brightTime = 0.7f,
        detuneCents = 9.0f,
        vibratoHz = 5.0f, vibratoCents = 6.0f
    )

    /** Harpsichord: a harmonically dense plucked tone. */
    val HARPSICHORD = Instrument(
        id = "harpsichord", name = "Harpsichord",
        harmonics = floatArrayOf(1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.25f, 0.2f),
        attack = 0.001f, decay = 0.7f,
        sustain = 0f, release = 0.05f,
        brightStart = 1.0f,
        brightEnd = 0.3f, brightTime = 0.8f,
        detuneCents = 4.0f
    )

    /** Marimba: a single partial whose character comes from the FM-style bell. */
    val MARIMBA = Instrument(
        id = "marimba", name = "Marimba",
        harmonics = floatArrayOf(1f),
        attack = 0.001f, decay = 0.45f,
        sustain = 0f, release = 0.1f,
        fmRatio = 4.0f, fmIndex = 1.6f, fmDecay = 0.06f
    )

    /** Synth lead: a sawtooth stack with sustain, detune and vibrato. */
    val LEAD = Instrument(
        id = "lead", name = "Synth Lead",
        harmonics = saw(20),
        attack = 0.01f, decay = 0.3f,
        sustain = 0.8f, release = 0.12f,
        brightStart = 1.0f,
        brightEnd = 0.45f, brightTime = 0.5f,
        detuneCents = 7f,
        vibratoHz = 5.5f, vibratoCents = 5.0f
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
