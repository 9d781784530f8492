package code.alimiracle.sunpiano.midi

import org.junit.Assert.assertEquals
import org.junit.Test

class MidiParserTest {
    @Test
    fun runningStatusSysexRealTimeAndReleases() {
        val calls = ArrayList<String>()
        val parser = MidiParser({ n, v -> calls += "on $n $v" }, { calls += "off $it" }, { calls += "pedal $it" })
        fun send(vararg bytes: Int) = parser.parse(ByteArray(bytes.size) { bytes[it].toByte() })
        // Running status, a real-time byte inside a message, velocity 0 as note-off.
        send(0x90, 60, 100, 0xF8, 64, 80, 60, 0)
        // A SysEx's data bytes are not notes; the pedal at 64 and up.
        send(0xF0, 0x43, 62, 0x10, 0xF7, 0xB0, 64, 127)
        // All Notes Off ends what is held; releaseAll lifts the pedal too.
        send(0xB0, 123, 0)
        parser.releaseAll()
        assertEquals(listOf("on 60 100", "on 64 80", "off 60", "pedal true", "off 64", "pedal false"), calls)
    }
}
