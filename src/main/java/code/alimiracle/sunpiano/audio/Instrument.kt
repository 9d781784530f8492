package code.alimiracle.sunpiano.audio

/**
 * A synth timbre: harmonic stack, envelope, brightness, FM, detune and vibrato settings.
 */
class Instrument(
    val id: String,
    val name: String,
    val harmonics: FloatArray,

    // Volume envelope.
    val attack: Float,
    val decay: Float,
    val sustain: Float,
    val release: Float,

    // Brightness, from [brightStart] to [brightEnd] over [brightTime].
    val brightStart: Float = 1f,
    val brightEnd: Float = 1f,
    val brightTime: Float = 1f,

    // FM modulation.
    val fmRatio: Float = 0f,
    val fmIndex: Float = 0f,
    val fmDecay: Float = 0.5f,

    val detuneCents: Float = 0f,

    // Vibrato.
    val vibratoHz: Float = 0f,
    val vibratoCents: Float = 0f,
)
