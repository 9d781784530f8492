/*
 * Checks PianoViewModel as built from the Robolectric application: how a physical key maps to a
 * note, that a key's note-off ends the note it started, and how the sustain pedal frames a take.
 * Recording tests start and stop a take with toggleRecording, then poll with settle until lastTake
 * is filled. ShadowSystemClock.advanceBy moves time between calls, so the event offsets come out
 * exact.
 */
package code.alimiracle.sunpiano

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import code.alimiracle.sunpiano.data.NoteEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The view model's own rules, on the view model as the default factory builds it. */
@RunWith(RobolectricTestRunner::class)
class PianoViewModelTest {
    @get:Rule val fresh = FreshApp()

    /**
     * Lazy, so the view model is built on first use inside a test body, after the rule has run.
     */
    private val vm by lazy { PianoViewModel(ApplicationProvider.getApplicationContext<Application>()) }

    /**
     * Runs pending main-looper tasks until the condition holds, checking a 10 s deadline and
     * sleeping 10 ms between passes.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Needs lastTake to be null on entry, or settle returns at once with an earlier take. Returns
     * each event as (ms after the first event, (note, velocity)).
     */
    private fun take(play: () -> Unit): List<Pair<Long, Pair<Int, Int>>> {
        vm.toggleRecording()
        play()
        vm.toggleRecording()
        settle { vm.lastTake.value != null }
        val events = vm.lastTake.value!!.events
        // Times from the first event: the take's own start is a little before it.
        return events.map { it.timeMs - events.first().timeMs to (it.note to it.velocity) }
    }

    @Test
    fun physicalKeysMapByScanCodeElseKeyCode() {
        // A nonzero scan code is looked up first; the key code is used only when the scan code is
        // 0.
        assertEquals(60, PianoViewModel.keyForPhysicalKey(scanCode = 16, keyCode = KeyEvent.KEYCODE_A))
        assertEquals(48, PianoViewModel.keyForPhysicalKey(scanCode = 44, keyCode = 0))
        assertEquals(61, PianoViewModel.keyForPhysicalKey(scanCode = 0, keyCode = KeyEvent.KEYCODE_2))
        // A scan code that plays nothing is not read as its key code.
        assertNull(PianoViewModel.keyForPhysicalKey(scanCode = 57, keyCode = KeyEvent.KEYCODE_Q))
        assertNull(PianoViewModel.keyForPhysicalKey(scanCode = 0, keyCode = KeyEvent.KEYCODE_SPACE))
    }

    @Test
    fun aKeyEndsTheNoteItStartedWhateverTheTransposeSinceAndTheTakeClosesHeldNotes() {
        // Waits for viewStart to rise above 0 on the main looper before the take starts.
        settle { vm.viewStart.value > 0f }
        val events = take {
            vm.updateSettings { it.copy(transpose = 3) }
            vm.noteOn(60, 90)
            vm.noteOn(64)
            ShadowSystemClock.advanceBy(Duration.ofMillis(200))
            vm.updateSettings { it.copy(transpose = 0) }
            vm.noteOff(60)
            ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        }
        // Transpose 3 at note-on turns 60 into 63 at velocity 90, and 64 into 67 at the default
        // 100. At 200 ms noteOff(60) still ends 63 although transpose is back to 0. 67 is never
        // released, so stopping the take closes it at 200 + 300 = 500 ms.
        assertEquals(listOf(0L to (63 to 90), 0L to (67 to 100), 200L to (63 to 0), 500L to (67 to 0)), events)
    }

    @Test
    fun aTakeStartsWithThePedalAlreadyDownAndEndsItWithTheTake() {
        settle { vm.viewStart.value > 0f }
        // The pedal is pressed before recording starts and is still held by SPACE when the take
        // ends.
        vm.setSustain(code.alimiracle.sunpiano.music.SustainSources.Source.SPACE, true)
        val events = take {
            vm.noteOn(60)
            vm.noteOff(60)
        }
        assertEquals(listOf(NoteEvent.PEDAL to 127, 60 to 100, 60 to 0, NoteEvent.PEDAL to 0), events.map { it.second })
    }
}
