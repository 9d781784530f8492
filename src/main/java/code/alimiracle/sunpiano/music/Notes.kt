package code.alimiracle.sunpiano.music

import kotlin.math.pow

/**
 * Piano notes as MIDI numbers: 21 is A0 (the lowest key on an 88-key board),
 * 60 is middle C, 108 is C8.
 */
object Notes {

    const val LOWEST = 21   // A0
    const val HIGHEST = 108 // C8
    const val MIDDLE_C = 60 // C4

    /** Equal-temperament note number to frequency (A4 / note 69 = [a4Hz]). */
    fun frequency(note: Int, a4Hz: Double = 440.0): Double =
        a4Hz * 2.0.pow((note - 69) / 12.0)

    /** Black keys sit between the natural notes, at semitones C#,D#,F#,G#,A#. */
    fun isBlack(note: Int): Boolean = when ((note % 12 + 12) % 12) {
        1, 3, 6, 8, 10 -> true
        else -> false
    }

    /**
     * Index 0 is C because note 60, middle C, is a multiple of 12.
     */
    private val LETTERS = arrayOf("C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B")
    private val SOLFEGE = arrayOf("Do", "Do♯", "Re", "Re♯", "Mi", "Fa", "Fa♯", "Sol", "Sol♯", "La", "La♯", "Si")

    /** Scientific pitch: 60 is "C4", 21 is "A0". */
    fun name(note: Int, solfege: Boolean = false, withOctave: Boolean = true): String {
        // Adding 12 keeps negative notes in 0..11, so -1 gives 11 (B).
        val s = (if (solfege) SOLFEGE else LETTERS)[(note % 12 + 12) % 12]
        // floorDiv gives octave 4 for 60 and 0 for 21. Plain division would put -1 in octave -1,
        // not -2.
        return if (withOctave) s + ((Math.floorDiv(note, 12)) - 1) else s
    }
}
