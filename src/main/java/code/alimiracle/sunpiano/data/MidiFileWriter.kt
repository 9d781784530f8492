package code.alimiracle.sunpiano.data


import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.max

/**
 * Writes a .mid file from a recording's event timeline, sorted by time:
 * one track, a fixed division, no quantization.
 */
object MidiFileWriter {

    private const val DIVISION = 500
    private const val TEMPO_US = 500_000 // 500 ms per quarter note = 1 tick per ms, exactly

    private fun writeInt(stream: ByteArrayOutputStream, value: Int) {
        stream.write(value ushr 24); stream.write(value ushr 16)
        stream.write(value ushr 8); stream.write(value)
    }

    @Throws(IOException::class)
    fun write(recording: Recording): ByteArray {
        val body = ByteArrayOutputStream()
        val scratch = ByteArrayOutputStream()
        // Tempo meta event at delta 0.
        body.write(byteArrayOf(0, 0xFF.toByte(), 0x51, 3, (TEMPO_US ushr 16).toByte(), (TEMPO_US ushr 8).toByte(), TEMPO_US.toByte()))

        var last = 0L
        var program = -1 // MIDI's own numbering; -1 means nothing has been sent yet
        for (e in recording.events.sortedBy { it.timeMs }) {
            writeVlq(body, e.timeMs - last); last = e.timeMs
            // Pedal events ride along in the same list.
            val name = if (e.velocity > 0 && e.note != NoteEvent.PEDAL) recording.instrumentFor(e) else null
            // Send a program change only when the instrument's MIDI program
            // differs from the last one sent.
            if (name != null && GeneralMidi.programFor(name) != program) {
                program = GeneralMidi.programFor(name)
                body.write(0xC0) // program change, channel 0
                body.write(program)
                writeVlq(body, 0)
            }
            if (e.note == NoteEvent.PEDAL) {
                body.write(0xB0); body.write(0x40) // control change, controller 64
                body.write(if (e.velocity > 0) 127 else 0)
            } else if (e.velocity > 0) {
                body.write(0x90); body.write(e.note and 0x7F); body.write(e.velocity and 0x7F)
            } else {
                body.write(0x80); body.write(e.note and 0x7F); body.write(0)
            }
        }
        writeVlq(body, 0)
        body.write(byteArrayOf(0xFF.toByte(), 0x2F, 0)) // End of Track

        scratch.write("MThd".toByteArray(Charsets.US_ASCII)); writeInt(scratch, 6)
        scratch.write(byteArrayOf(0, 0, 0, 1)) // format 0: a single track
        scratch.write(byteArrayOf((DIVISION ushr 8).toByte(), DIVISION.toByte()))
        scratch.write("MTrk".toByteArray(Charsets.US_ASCII)); writeInt(scratch, body.size())
        scratch.write(body.toByteArray())
        return scratch.toByteArray()
    }

    internal fun writeVlq(out: ByteArrayOutputStream, value: Long) {
        var v = max(0L, value)
        val groups = ArrayList<Int>()
        groups.add((v and 0x7F).toInt())
        v = v shr 7
        while (v > 0) { groups.add(((v and 0x7F) or 0x80).toInt()); v = v shr 7 }
        for (i in groups.indices.reversed()) out.write(groups[i])
    }
}
