package code.alimiracle.sunpiano.midi

/**
 * Parses a raw MIDI byte stream into note-on / note-off / sustain-pedal calls.
 */
class MidiParser(
    private val onNoteOn: (note: Int, velocity: Int) -> Unit,
    private val onNoteOff: (note: Int) -> Unit,
    private val onSustain: (down: Boolean) -> Unit,
) {
    /**
     * A repeated note-on fires only once. A note-off for a note that isn't held is ignored.
     */
    private val held = mutableSetOf<Int>()
    private var pedalDown = false

    // Running-status parser state — see feed() for why this is per-byte, not per-array.
    private var status = 0
    private val data = IntArray(2)
    private var count = 0

    /** Data bytes of a system common message still to step over. */
    private var skip = 0

    /** True while inside a SysEx message, whose data bytes are ignored. See [feed]. */
    private var inSysex = false

    /** Feeds each byte of [d] through the parser. */
    fun parse(d: ByteArray) = d.forEach { feed(it.toInt() and 0xFF) }

    /**
     * One byte at a time, because running status makes the meaning of a byte depend on the bytes
     * before it.
     */
    private fun feed(b: Int) {
        if (b >= 0xF8) return // real-time messages: one byte, no effect on parsing.
        // Any data bytes after SysEx ends (0xF7) are dropped: 0xF7 clears status, and data stays
        // ignored until a new status byte arrives.
        if (b == 0xF0) { inSysex = true; status = 0; skip = 0; return }
        if (b > 0xF0) { // system common
            inSysex = false; status = 0; count = 0
            skip = when (b) {
                0xF2 -> 2 // song position
                0xF1, 0xF3 -> 1 // time code quarter frame, song select
                // The rest carry no data bytes.
                else -> 0
            }
            return
        }
        // A channel message. The low nibble is the channel, which is ignored: 0x93 is note-on on
        // channel 4.
        if (b >= 0x80) { inSysex = false; status = b; count = 0; skip = 0; return }
        if (inSysex) return // inside a SysEx message.
        if (skip > 0) { skip--; return }
        if (status == 0) return // stray data byte: no message is open for it to belong to.

        data[count++] = b
        // Program change (0xC0) and channel pressure (0xD0) carry one data byte, all others two.
        // Status is kept, so 90 3C 40 3E 40 gives two note-ons.
        if (count == if (status and 0xF0 == 0xC0 || status and 0xF0 == 0xD0) 1 else 2) {
            count = 0
            when (status and 0xF0) {
                // Velocity 0 is handled as a note-off.
                0x90 -> if (data[1] > 0) noteOn(data[0], data[1]) else noteOff(data[0]) // velocity 0 is a note off.
                0x80 -> noteOff(data[0])
                0xB0 -> when (data[0]) {
                    // Controller values 64 to 127 mean the pedal is down.
                    64 -> sustain(data[1] >= 64)
                    // All Sound Off and All Notes Off release every held note.
                    120, 123 -> releaseNotes()
                }
            }
        }
    }

    private fun noteOn(note: Int, velocity: Int) {
        if (held.add(note)) onNoteOn(note, velocity)
    }

    private fun noteOff(note: Int) {
        if (held.remove(note)) onNoteOff(note)
    }

    private fun releaseNotes() {
        // The set is cleared before any callback runs, so a note-on fired from inside a callback
        // isn't wiped out.
        val ringing = held.toList()
        held.clear()
        ringing.forEach(onNoteOff)
    }

    private fun sustain(down: Boolean) {
        pedalDown = down
        onSustain(down)
    }

    /**
     * Lifts everything and forgets in-flight partial message bytes. Called when the device or
     * port goes away, so a partial message can't fuse with whatever arrives next. Also releases
     * the pedal if it is down.
     */
    fun releaseAll() {
        status = 0; inSysex = false; skip = 0; count = 0
        releaseNotes()
        if (pedalDown) sustain(false)
    }
}
