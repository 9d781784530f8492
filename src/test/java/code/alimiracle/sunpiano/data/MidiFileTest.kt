/*
 * Round-trips a fixed list of events through MidiFileWriter and MidiFileReader, and checks that
 * input which is not MIDI, or has no notes, throws IOException.
 */
package code.alimiracle.sunpiano.data

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MidiFileTest {
    /**
     * Sorted by time, with two events at 480 ms. Instruments are given only on note-ons, and the
     * last event at 70 000 ms sets the duration.
     */
    private val events = listOf(
        NoteEvent(0, 60, 100, "grand"),
        NoteEvent(120, NoteEvent.PEDAL, 127),
        NoteEvent(480, 60, 0),
        NoteEvent(480, 64, 90, "organ"),
        NoteEvent(1_500, NoteEvent.PEDAL, 0),
        NoteEvent(2_000, 64, 0),
        NoteEvent(2_250, 67, 70, "grand"),
        NoteEvent(70_000, 67, 0),
    )

    /**
     * The recording's duration is taken from its last event's time.
     */
    private fun midi(events: List<NoteEvent>) =
        MidiFileWriter.write(Recording("id", "take", 0L, events.last().timeMs, events))

    @Test
    fun exportedFileReadsBackWithSameNotesTimesPedalAndInstruments() {
        val result = MidiFileReader.read(midi(events))
        // Exact list equality, so the order of same-time events must also survive.
        assertEquals(events, result.events)
        assertEquals(70_000L, result.durationMs)
    }

    @Test
    fun refusesNonMidiAndNotelessFiles() {
        // Overwrites the first four bytes of an otherwise valid file.
        val notMidi = midi(events).also { "RIFF".toByteArray().copyInto(it) }
        assertThrows(IOException::class.java) { MidiFileReader.read(notMidi) }
        val pedalOnly = midi(events.filter { it.note == NoteEvent.PEDAL })
        assertThrows(IOException::class.java) { MidiFileReader.read(pedalOnly) }
    }
}
