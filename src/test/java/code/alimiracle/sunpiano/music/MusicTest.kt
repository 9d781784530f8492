/*
 * Checks KeyboardLayout hit testing, NoteHolders, where a note sounds until every holder lets go,
 * and SustainSources, where the pedal is down while any source holds it.
 */
package code.alimiracle.sunpiano.music

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The keyboard's geometry and who holds notes and the pedal. */
class MusicTest {
    @Test
    fun hitTestFindsBlackKeysOverWhiteOnesAndRefusesOutside() {
        val layout = KeyboardLayout()
        val c4 = layout.whiteIndexOf(60)
        // Key width 40: C's black key reaches down from 27.6 into it and ends at 62% of the height.
        assertEquals(KeyboardLayout.Hit(61, 0.5f), layout.hitTest(c4 * 40 + 30f, 31f, 40f, 100f))
        // Same x, but below the black key's 62 px end, hits white C. Its value is 80 / 100 = 0.8,
        // while the black key above gave 31 / 62 = 0.5.
        assertEquals(KeyboardLayout.Hit(60, 0.8f), layout.hitTest(c4 * 40 + 30f, 80f, 40f, 100f))
        // x offset 5 lies left of the black key's start at 27.6, so white C is hit.
        assertEquals(60, layout.hitTest(c4 * 40 + 5f, 10f, 40f, 100f)?.note)
        assertNull(layout.hitTest(-5f, 50f, 40f, 100f))
        // The right edge, whiteCount * width, is outside.
        assertNull(layout.hitTest(layout.whiteCount * 40f, 50f, 40f, 100f))
        assertEquals(52, layout.whiteCount)
    }

    @Test
    fun aNoteEndsWithItsLastHolder() {
        // Note 62 is held by presses from 60 and 61 and by playback. Release returns the note only
        // when its last holder lets go, and null otherwise, including for a note that was never
        // held (70).
        val holders = NoteHolders()
        holders.press(60, 62)
        holders.press(61, 62)
        holders.playbackPress(62)
        assertNull(holders.release(60))
        assertNull(holders.playbackRelease(62))
        assertEquals(62, holders.release(61))
        assertFalse(holders.isHeld(62))
        assertNull(holders.playbackRelease(70))
    }

    @Test
    fun thePedalIsDownWhileAnySourceHoldsIt() {
        // set returns whether the pedal is down afterwards. BUTTON off still returns true while
        // MIDI holds the pedal.
        val pedal = SustainSources()
        assertTrue(pedal.set(SustainSources.Source.BUTTON, true))
        assertTrue(pedal.set(SustainSources.Source.MIDI, true))
        assertTrue(pedal.set(SustainSources.Source.BUTTON, false))
        assertFalse(pedal.set(SustainSources.Source.MIDI, false))
    }
}
