/*
 * Exercises the piano screen through MainActivity as a user would: touches, computer keys sent by
 * scan code, buttons and panels, then checks the view model's pressed notes, settings and
 * recordings, the audio peak, and the intents the activity starts. FreshApp runs before the
 * compose rule, so each test begins with no recordings and default settings. Time is moved by
 * hand: ShadowSystemClock.advanceBy sets how long a key is held, while pass also runs the main
 * looper's due work, which playback and the settings debounce need. Most tests record a take and
 * compare its events as note and velocity pairs.
 */
package code.alimiracle.sunpiano

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowInsets
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import code.alimiracle.sunpiano.audio.Instruments
import code.alimiracle.sunpiano.data.MidiFileReader
import code.alimiracle.sunpiano.data.MidiFileWriter
import code.alimiracle.sunpiano.data.NoteEvent
import code.alimiracle.sunpiano.data.Recording
import code.alimiracle.sunpiano.data.SettingsRepository
import host.AudioDevice
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** What the piano screen does, each run the way a user runs it, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h420dp")
class PianoScreenTest {
    @get:Rule(order = 0) val fresh = FreshApp()

    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The activity's own view model, fetched anew on each use so it follows the activity after a
     * lifecycle change.
     */
    private val vm get() = ViewModelProvider(rule.activity)[PianoViewModel::class.java]

    /**
     * Where several nodes share a text, index picks among them in the order the semantics tree
     * lists them.
     */
    private fun click(text: String, index: Int = 0) = rule.onAllNodesWithText(text)[index].performClick()

    /**
     * Down and event times are 0 and the key code defaults to 0, so notes are chosen by scan code
     * alone: 16 plays 60 and 17 plays 62 in the tests below. Returns whether the activity consumed
     * the event.
     */
    private fun key(action: Int, scanCode: Int, keyCode: Int = 0, meta: Int = 0): Boolean {
        var handled = false
        rule.runOnUiThread { handled = rule.activity.dispatchKeyEvent(KeyEvent(0, 0, action, keyCode, 0, meta, 0, scanCode)) }
        return handled
    }

    /** Lets [ms] of the app's clock pass, running what falls due. */
    private fun pass(ms: Long) {
        // idleFor advances the looper's clock and runs the tasks that fall due; waitForIdle then
        // lets composition settle.
        rule.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        rule.waitForIdle()
    }

    /** Records what [play] does on the computer keyboard and returns the saved take. */
    private fun record(play: () -> Unit): Recording {
        // Saving is asynchronous, so the take is detected by the list growing past this count.
        val before = vm.recordings.value.size
        click("● Record")
        play()
        click("■ Stop")
        rule.until { vm.recordings.value.size > before }
        click("Close")
        // The newest take is taken to be first in the list.
        return vm.recordings.value.first()
    }

    private fun tap(scanCode: Int) {
        key(KeyEvent.ACTION_DOWN, scanCode)
        // 250 ms between press and release gives the note a length in the take.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250))
        key(KeyEvent.ACTION_UP, scanCode)
    }

    /** Records middle C held for 600 ms and opens the library. */
    private fun openLibraryWithATake(): Recording {
        val take = record {
            key(KeyEvent.ACTION_DOWN, 16)
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
            key(KeyEvent.ACTION_UP, 16)
        }
        click("Library")
        return take
    }

    @Test
    fun startShowsTheScreenAndHidesTheBars() {
        // The labels of the controls at their default settings.
        for (label in listOf("Library", "⚙ Settings", "♩ 100", "Piano ▾", "● Record", "Pedal", "Volume: 80%")) {
            rule.onNodeWithText(label).assertExists()
        }
        // Focus is what triggers hiding the system bars, so it is given before the insets are
        // read.
        rule.runOnUiThread { rule.activity.onWindowFocusChanged(true) }
        val insets = rule.activity.window.decorView.rootWindowInsets
        assertFalse(insets.isVisible(WindowInsets.Type.statusBars()))
    }

    @Test
    fun panelsOpenAndCloseAgainAndAgain() {
        // Twice, so a panel that cannot reopen after closing fails.
        repeat(2) {
            for ((open, close) in listOf("Library" to "Close", "⚙ Settings" to "Done", "♩ 100" to "Done", "Piano ▾" to "Piano")) {
                click(open)
                rule.onNodeWithText(close).assertExists()
                click(close)
                rule.waitForIdle()
                // A single root means no popup or dialog window is left open.
                assertEquals(1, rule.onAllNodes(isRoot()).fetchSemanticsNodes().size)
            }
        }
    }

    @Test
    fun touchPlaysTheKeyUnderTheFingerAndGlides() {
        AudioDevice.reset()
        // Middle C is the eighth white key from the left, with 14 keys across 884 px.
        rule.onRoot().performTouchInput { down(Offset(481f, 400f)) }
        rule.until { vm.pressed.value == setOf(60) && AudioDevice.peak() > 0f }
        // At 884 / 14 ≈ 63.1 px a key, x 481 falls in the eighth white key (442 to 505) and x 544
        // in the ninth (505 to 568), which is D, note 62.
        rule.onRoot().performTouchInput { moveTo(Offset(544f, 400f)) }
        rule.until { vm.pressed.value == setOf(62) }
        rule.onRoot().performTouchInput { up() }
        rule.until { vm.pressed.value.isEmpty() }
    }

    @Test
    fun touchDepthSetsTheVelocity() {
        val take = record {
            // A touch near the top of the key and one near its bottom; the deeper one must be
            // louder.
            for (y in listOf(150f, 410f)) {
                rule.onRoot().performTouchInput { down(Offset(481f, y)) }
                rule.onRoot().performTouchInput { up() }
            }
        }
        val velocities = take.events.filter { it.velocity > 0 }.map { it.velocity }
        assertTrue(velocities.toString(), velocities.size == 2 && velocities[0] < velocities[1])
    }

    @Test
    fun computerKeysPlayTheirNotesAndSpaceHoldsThePedal() {
        // Scan code 16 with no modifier is consumed and plays middle C only while held.
        assertTrue(key(KeyEvent.ACTION_DOWN, 16))
        assertEquals(setOf(60), vm.pressed.value)
        key(KeyEvent.ACTION_UP, 16)
        assertEquals(emptySet<Int>(), vm.pressed.value)
        // A shortcut passes through without playing.
        assertFalse(key(KeyEvent.ACTION_DOWN, 16, KeyEvent.KEYCODE_Q, KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON))
        assertEquals(emptySet<Int>(), vm.pressed.value)
        val take = record {
            key(KeyEvent.ACTION_DOWN, 57, KeyEvent.KEYCODE_SPACE)
            tap(17)
            key(KeyEvent.ACTION_UP, 57, KeyEvent.KEYCODE_SPACE)
        }
        // Pedal events carry note -1: 127 when pressed, 0 when lifted, around the D at velocity
        // 100.
        assertEquals(listOf(-1 to 127, 62 to 100, 62 to 0, -1 to 0), take.events.map { it.note to it.velocity })
    }

    @Test
    fun overviewStripScrollsTheKeyboard() {
        val start = vm.viewStart.value
        // A click right of the current view on the strip moves the view right; a swipe left then
        // moves it left of where it began.
        rule.onRoot().performTouchInput { click(Offset(800f, 114f)) }
        rule.until { vm.viewStart.value > start }
        rule.onRoot().performTouchInput { swipe(Offset(800f, 114f), Offset(100f, 114f)) }
        rule.until { vm.viewStart.value < start }
    }

    @Test
    fun pedalButtonHoldsThePedalWithTheOtherSources() {
        val take = record {
            click("Pedal")
            // The button's label gains a dot while it holds the pedal.
            rule.onNodeWithText("Pedal ●").assertExists()
            key(KeyEvent.ACTION_DOWN, 57, KeyEvent.KEYCODE_SPACE)
            click("Pedal ●")
            tap(16)
            key(KeyEvent.ACTION_UP, 57, KeyEvent.KEYCODE_SPACE)
        }
        // Released by the button while space still held it, the pedal lifts only with space.
        assertEquals(listOf(-1 to 127, 60 to 100, 60 to 0, -1 to 0), take.events.map { it.note to it.velocity })
    }

    @Test
    fun pickingAnInstrumentSwitchesTheSound() {
        click("Piano ▾")
        for (instrument in Instruments.ALL) rule.onNodeWithText(instrument.name).assertExists()
        click("Organ")
        rule.onNodeWithText("Organ ▾").assertExists()
        // The take keeps the id of the instrument it was played with.
        assertEquals(listOf("organ"), record { tap(16) }.instrumentIds)
    }

    @Test
    fun settingsTakeEffectAndComeBackOnTheNextStart() {
        click("⚙ Settings")
        // The range -12 to 12 with 23 steps gives 25 stops, one per semitone; the slider is found
        // by that range and starting value 0.
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0f, -12f..12f, 23)))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        rule.onNodeWithText("Transpose: 2 semitones").assertExists()
        rule.onNodeWithText("Glissando").performScrollTo()
        // The fourth switch on screen is the one the later check expects to turn glissando off.
        rule.onAllNodes(isToggleable())[3].performClick()
        click("Done")
        // Scan code 16 now plays 60 + 2 = 62.
        assertEquals(listOf(62), record { tap(16) }.events.filter { it.velocity > 0 }.map { it.note })
        // Saved once the debounce has passed (the write itself runs off the main thread).
        pass(600)
        // A new repository reads straight from the store, so this sees only what was written.
        rule.until { runBlocking { SettingsRepository(rule.activity).flow.first() }.let { it.transpose == 2 && !it.glissando } }
        // A new view model on the same Application loads settings as on the next start.
        val next = PianoViewModel(rule.activity.application)
        rule.until { next.settings.value.transpose == 2 }
    }

    @Test
    fun metronomeStepsTapsAndClicks() {
        click("♩ 100")
        // Index 1 picks the second "+" on screen.
        click("+", 1)
        rule.onNodeWithText("101 BPM").assertExists()
        click("−", 1)
        rule.onNodeWithText("100 BPM").assertExists()
        repeat(4) {
            click("Tap tempo")
            ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        }
        // Each click takes a little time of its own, so the taps come a little over 500 ms apart.
        assertTrue(vm.settings.value.bpm in 110..120)
        AudioDevice.reset()
        // The only switch in the panel starts the metronome; beat becomes non-negative while it
        // runs.
        rule.onNode(isToggleable()).performClick()
        rule.until { vm.beat.value >= 0 && AudioDevice.peak() > 0f }
        click("Done")
        rule.onNodeWithText("♩ ${vm.settings.value.bpm}", substring = true).assertExists()
    }

    @Test
    fun recordingIsSavedAndListed() {
        val take = record { tap(16) }
        // A computer key plays at velocity 100 and its release is stored as velocity 0.
        assertEquals(listOf(60 to 100, 60 to 0), take.events.map { it.note to it.velocity })
        click("Library")
        rule.onNodeWithText(take.name).assertExists()
    }

    @Test
    fun libraryPlaysARecordingWithProgress() {
        openLibraryWithATake()
        rule.onNodeWithText("s · 1 notes · Piano", substring = true).assertExists()
        click("▶ Play")
        // 300 ms into the 600 ms take, the bar should be near halfway, inside 0.1 to 0.9.
        pass(300)
        rule.onNodeWithText("■ Stop").assertExists()
        // A progress bar, not a slider, part way through.
        rule.onNode(SemanticsMatcher("playback progress") {
            SemanticsActions.SetProgress !in it.config &&
                (it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current ?: 0f) in 0.1f..0.9f
        }).assertExists()
        // Playback presses keys on screen as it plays them; after 700 ms in all it has ended and
        // released them.
        assertEquals(setOf(60), vm.pressed.value)
        pass(400)
        rule.onNodeWithText("▶ Play").assertExists()
        assertEquals(emptySet<Int>(), vm.pressed.value)
    }

    @Test
    fun renameChangesTheName() {
        openLibraryWithATake()
        click("Rename")
        rule.onNode(hasSetTextAction()).performTextReplacement("Sonata")
        click("Save")
        rule.until { vm.recordings.value.single().name == "Sonata" }
        rule.onNodeWithText("Sonata").assertExists()
    }

    @Test
    fun deleteAsksThenRemoves() {
        val take = openLibraryWithATake()
        click("Delete")
        rule.onNodeWithText("Delete recording?").assertExists()
        // "Delete" now appears twice; the last one is taken as the dialog's confirm button.
        rule.onAllNodesWithText("Delete").onLast().performClick()
        rule.until { vm.recordings.value.isEmpty() }
        rule.onNodeWithText(take.name).assertDoesNotExist()
    }

    @Test
    fun shareMidiHandsTheFileToAChooser() {
        val take = openLibraryWithATake()
        click("Share MIDI")
        val app = shadowOf(rule.activity.application)
        var chooser: Intent? = null
        // The chooser may be started through the Application or the activity, so both are checked.
        rule.until { (app.nextStartedActivity ?: shadowOf(rule.activity).nextStartedActivity)?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("code.alimiracle.sunpiano.files", uri.authority)
        // The exported file is named after the take and must read back to the same events.
        val file = File(rule.activity.cacheDir, "exports/${take.id}/${take.name}.mid")
        assertEquals(take.events, MidiFileReader.read(file.readBytes()).events)
    }

    @Test
    fun importReadsAMidiFileOrSaysWhyNot() {
        val tune = Recording("t", "Tune", 1, 500, listOf(NoteEvent(0, 60, 90), NoteEvent(500, 60, 0)))
        val good = File(rule.activity.cacheDir, "tune.mid").apply { writeBytes(MidiFileWriter.write(tune)) }
        val bad = File(rule.activity.cacheDir, "notes.txt").apply { writeText("not midi") }
        click("Library")
        // The good file first, then the bad; each goes through the document picker and its result
        // is delivered by hand on the UI thread.
        for (file in listOf(good, bad)) {
            click("Import .mid")
            val picker = shadowOf(rule.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            rule.runOnUiThread {
                shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
        }
        // The imported take is named after the file ("tune"), not the recording inside it
        // ("Tune"); the bad file leaves a message.
        rule.until { vm.recordings.value.any { it.name == "tune" } && vm.message.value != null }
        rule.onNodeWithText("Something went wrong").assertExists()
        rule.onNodeWithText("That file could not be read as MIDI.").assertExists()
        click("OK")
        rule.until { vm.message.value == null }
        rule.onNodeWithText("Something went wrong").assertDoesNotExist()
    }

    @Test
    fun backgroundSilencesSavesAndForegroundPlaysAgain() {
        // A held note that moving to the background must release.
        key(KeyEvent.ACTION_DOWN, 16)
        rule.runOnUiThread { vm.updateSettings { it.copy(bpm = 150) } }
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        assertEquals(emptySet<Int>(), vm.pressed.value)
        // The pending settings are written at once, not after the debounce.
        rule.until { runBlocking { SettingsRepository(rule.activity).flow.first() }.bpm == 150 }
        // Waits for audio already queued to play out before clearing the peak, then expects 200 ms
        // of silence.
        Thread.sleep(100)
        AudioDevice.reset()
        Thread.sleep(200)
        assertEquals(0f, AudioDevice.peak())
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // After resuming, a new key press must reach the audio output again.
        key(KeyEvent.ACTION_DOWN, 16)
        rule.until { AudioDevice.peak() > 0f }
    }
}
