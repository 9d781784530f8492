package code.alimiracle.sunpiano.data

/**
 * One timeline event: a MIDI note turning on or off, or the sustain pedal,
 * at [timeMs] since the start of the recording. [instrumentId] names the
 * instrument the note was played with, when known.
 */
data class NoteEvent(
    val timeMs: Long,
    val note: Int,       // MIDI key number, or [PEDAL] for the sustain pedal
    val velocity: Int,   // 0 = note off / pedal up
    val instrumentId: String? = null,
) {
    /** Paired with [velocity] like a key: non-zero = pedal down, zero = up. */
    companion object { const val PEDAL = -1 }
}
