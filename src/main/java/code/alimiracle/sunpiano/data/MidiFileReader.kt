package code.alimiracle.sunpiano.data


import java.io.IOException
import kotlin.math.max

/** A channel message at an absolute tick, before it is placed on the
 * timeline: every tempo change belongs to the file, not to a track,
 * so events can only be placed once every track has been parsed.
 * Its name is the JVM name of the local class in [MidiFileReader.read] it was,
 * which is the name [MidiReadMapper] uses. */
class `MidiFileReader$read$Raw`(val tick: Long, val order: Int, val kind: Int, val a: Int, val b: Int, val channel: Int)
private typealias Raw = `MidiFileReader$read$Raw`

/**
 * Turns a .mid file into a [NoteEvent] timeline. Reads every track and
 * handles note on/off, program changes, the sustain pedal, and every tempo;
 * the drum channel is skipped. The whole file is one pass over a byte
 * array with cheap offset arithmetic.
 */
object MidiFileReader {

    private const val DEFAULT_TEMPO_US = 500_000
    private const val DRUM_CHANNEL = 9

    class Result(
        val events: List<NoteEvent>,
        val durationMs: Long,
        val trackName: String?,
    )

    fun read(bytes: ByteArray): Result {
        val r = Reader(bytes)
        if (r.ascii(4) != "MThd") throw IOException("not a MIDI file")
        val headerLen = r.u32()
        if (headerLen < 6) throw IOException("bad MIDI header")
        r.u16() // format 0/1/2 — we read every track either way
        val trackCount = r.u16()
        val division = r.u16()
        r.skip(headerLen - 6)

        val raws = ArrayList<Raw>()
        val tempos = ArrayList<Pair<Long, Int>>() // tick to microseconds per quarter note
        var order = 0
        var anyName: String? = null

        for (t in 0 until trackCount) {
            if (r.remaining() < 8) break
            val id = r.ascii(4)
            val length = r.u32()
            if (id != "MTrk") { r.skip(length); continue }
            val end = minOf(r.pos + length, bytes.size)
            var tick = 0L
            var running = 0
            while (r.pos < end) {
                tick += r.vlq()
                var status = r.u8()
                if (status < 0x80) {
                    if (running == 0) throw IOException("bad MIDI data")
                    status = running
                    r.pos -= 1 // the byte was a data byte of running status
                }
                when (status) {
                    0xFF -> { // meta
                        val type = r.u8()
                        val len = r.vlq().toInt()
                        when {
                            type == 0x51 && len >= 3 -> {
                                tempos.add(Pair(tick, (r.u8() shl 16) or (r.u8() shl 8) or r.u8()))
                                r.skip(len - 3)
                            }
                            type == 0x03 && anyName == null -> {
                                anyName = r.ascii(len).trim().ifEmpty { null }
                            }
                            type == 0x2F -> { r.skip(len); r.pos = end }
                            else -> r.skip(len)
                        }
                    }
                    0xF0, 0xF7 -> r.skip(r.vlq().toInt()) // sysex
                    else -> {
                        running = status
                        val kind = status and 0xF0
                        val channel = status and 0x0F
                        val data1 = r.u8()
                        val data2 = if (kind == 0xC0 || kind == 0xD0) 0 else r.u8()
                        raws.add(Raw(tick, order++, kind, data1 and 0x7F, data2 and 0x7F, channel))
                    }
                }
            }
            r.pos = end
        }

        if (tempos.size > 1) tempos.sortBy { it.first }
        fun ms(tick: Long): Long {
            if (division and 0x8000 != 0) { // SMPTE timing
                val fps = -(division shr 8).toByte()
                val perFrame = division and 0xFF
                return if (fps <= 0 || perFrame <= 0) 0 else tick * 1000L / (fps * perFrame)
            }
            val ppq = max(1, division)
            var us = 0.0
            var usPerQuarter = DEFAULT_TEMPO_US
            var lastTick = 0L
            for (c in tempos) {
                if (c.first >= tick) break
                us += (c.first - lastTick).toDouble() * usPerQuarter / ppq
                usPerQuarter = c.second
                lastTick = c.first
            }
            us += (tick - lastTick).toDouble() * usPerQuarter / ppq
            return (us / 1000.0).toLong()
        }

        val events = ArrayList<NoteEvent>()
        val programs = IntArray(16)
        val channelSeen = BooleanArray(16)
        val open = IntArray(128) // open-note counts, to shut stuck notes
        var pedal = false
        // Ties on the absolute tick break back to file order.
        @Suppress("UNCHECKED_CAST")
        val byTickThenOrder = compareBy(MidiReadMapper(0) as (Raw) -> Long, MidiReadMapper(1) as (Raw) -> Int)
        for (raw in raws.sortedWith(byTickThenOrder)) {
            if (raw.channel == DRUM_CHANNEL) continue // drums have no place on a piano roll
            val t = ms(raw.tick)
            when {
                raw.kind == 0xC0 -> { programs[raw.channel] = raw.a; channelSeen[raw.channel] = true }
                raw.kind == 0x90 && raw.b > 0 -> {
                    open[raw.a]++
                    // Only name an instrument once the channel has had a program change.
                    val instrument = if (channelSeen[raw.channel]) GeneralMidi.instrumentFor(programs[raw.channel]) else null
                    events.add(NoteEvent(t, raw.a, raw.b, instrument))
                }
                raw.kind == 0x80 || raw.kind == 0x90 -> {
                    if (open[raw.a] > 0 && --open[raw.a] == 0) events.add(NoteEvent(t, raw.a, 0))
                }
                raw.kind == 0xB0 && raw.a == 0x40 -> {
                    val down = raw.b >= 64
                    if (down != pedal) {
                        pedal = down
                        events.add(NoteEvent(t, NoteEvent.PEDAL, if (down) 127 else 0))
                    }
                }
            }
        }
        val duration = events.maxOfOrNull { it.timeMs } ?: 0L
        for (note in 0 until 128) if (open[note] > 0) events.add(NoteEvent(duration, note, 0))
        if (pedal) events.add(NoteEvent(duration, NoteEvent.PEDAL, 0))

        if (events.none { it.velocity > 0 && it.note != NoteEvent.PEDAL }) throw IOException("no notes")
        return Result(events, duration, anyName)
    }

    /** The sort selectors [MidiReadMapper] calls. */
    @JvmStatic fun tickSelector(raw: Raw): Comparable<*> = raw.tick
    @JvmStatic fun orderSelector(raw: Raw): Comparable<*> = raw.order

    /** Positional byte reader over the whole file. */
    class Reader(val bytes: ByteArray) {
        var pos = 0
        fun remaining(): Int = bytes.size - pos
        @Throws(IOException::class)
        fun u8(): Int {
            if (pos >= bytes.size) throw IOException("MIDI file ends too early")
            return bytes[pos++].toInt() and 0xFF
        }
        @Throws(IOException::class)
        fun u16(): Int = (u8() shl 8) or u8()
        @Throws(IOException::class)
        fun u32(): Int = (u8() shl 24) or (u8() shl 16) or (u8() shl 8) or u8()
        fun ascii(count: Int): String {
            val end = minOf(pos + count.coerceAtLeast(0), bytes.size)
            return String(bytes, pos, end - pos, Charsets.UTF_8).also { pos = end }
        }
        @Throws(IOException::class)
        fun skip(count: Int) {
            if (count < 0) throw IOException("bad MIDI length")
            pos = minOf(pos + count, bytes.size)
        }
        /** A MIDI variable-length number (at most four bytes). */
        @Throws(IOException::class)
        fun vlq(): Long {
            var value = 0L
            repeat(4) {
                val b = u8()
                value = (value shl 7) or (b and 0x7F).toLong()
                if (b < 0x80) return value
            }
            throw IOException("bad MIDI number")
        }
    }

}
