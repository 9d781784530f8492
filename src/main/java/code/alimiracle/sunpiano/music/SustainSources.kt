package code.alimiracle.sunpiano.music

/**
 * Who is holding the sustain pedal down.
 *
 * Every source has its own claim, and the pedal is down while any of them
 * holds it: the first one in presses the pedal and the last one out lets go.
 */
class SustainSources {
    /** The things that can hold the pedal. */
    enum class Source { BUTTON, SPACE, MIDI, PLAYBACK }

    /**
     * A set, so a source asserting twice still has one claim, and one release from it ends that
     * claim.
     */
    private val held = HashSet<Source>()

    /** True while any source is pushing the pedal. */
    fun isDown(): Boolean = held.isNotEmpty()

    /** Whether this particular source is asserting the pedal right now. */
    fun isHeld(source: Source): Boolean = source in held

    /**
     * Asserts or releases one source's claim on the pedal.
     *
     * @return the pedal as a whole, 'down' if any source still holds it.
     */
    fun set(source: Source, down: Boolean): Boolean {
        // Releasing a source that holds nothing is a no-op.
        if (down) held.add(source) else held.remove(source)
        return isDown()
    }
}
