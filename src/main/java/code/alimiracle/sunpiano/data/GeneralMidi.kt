package code.alimiracle.sunpiano.data

/**
 * Mapping between the app's instrument ids and General MIDI program numbers.
 */
object GeneralMidi {
    /**
     * Keys must equal Instrument ids. Values must stay distinct, since instrumentFor returns the
     * first entry with a matching program.
     */
    private val programOf: Map<String, Int> = mapOf(
        "grand" to 0,         // Acoustic Grand Piano
        "honky" to 3,         // Honky-Tonk Piano
        "electric" to 4,      // Electric Piano 1
        "harpsichord" to 6,   // Harpsichord
        "marimba" to 12,      // Marimba
        "organ" to 16,        // Drawbar Organ
        "strings" to 48,      // String Ensemble 1
        "lead" to 80,         // Lead 1 (square)
    )

    /** Instrument id → GM program number. Unknown ids fall back to Grand Piano. */
    fun programFor(instrumentId: String): Int = programOf[instrumentId] ?: 0

    /**
     * GM program number → instrument id, for import. Exact matches win and everything
     * else snaps to a nearby sound by program family.
     */
    fun instrumentFor(program: Int): String {
        // Exact entries are checked before the family ranges below. A program outside 0..95,
        // including negatives, falls through to "grand". For example, 40 gives "strings", 81 gives
        // "lead" and 100 gives "grand".
        programOf.entries.find { it.value == program }?.let { return it.key }
        return when (program) {
            in 0..2 -> "grand"            // Piano family
            3 -> "honky"
            in 4..5 -> "electric"         // Electric pianos
            in 6..7 -> "harpsichord"      // Harpsichord / clavinet
            in 8..15 -> "marimba"         // Chromatic percussion
            in 16..23 -> "organ"          // Organ family
            in 24..31 -> "harpsichord"    // Guitar family -> plucked strings
            in 32..39 -> "grand"          // Bass family
            in 40..55 -> "strings"        // Strings / ensemble
            in 56..79 -> "lead"           // Brass / reed / pipe
            in 80..87 -> "lead"           // Synth lead
            in 88..95 -> "strings"        // Synth pad
            else -> "grand"
        }
    }
}
