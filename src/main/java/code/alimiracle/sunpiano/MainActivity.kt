package code.alimiracle.sunpiano

import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import code.alimiracle.sunpiano.music.SustainSources
import code.alimiracle.sunpiano.ui.PanTheme
import code.alimiracle.sunpiano.ui.PianoScreen
import compat.InsetsController
import insets.Api30InsetsController
import insets.Api35InsetsController
import insets.LegacyInsetsController
import support.ViewHelper

/**
 * Plays the piano from a physical keyboard.
 *
 * Held keys are tracked by `scanCode`, or by the negated `keyCode`
 * when a key has no scan code.
 */
class MainActivity : ComponentActivity() {

    private val vm: PianoViewModel by viewModels()
    private var spaceHeld = false

    /** A scancode's key is tracked from down to up so it releases even
     * if layout switches mid-press. */
    private val typedKeys = HashMap<Int, Int>()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key codes are negated so they can't collide with positive scan codes.
        val code = if (event.scanCode > 0) event.scanCode else -event.keyCode

        // ACTION_UP owns its matching ACTION_DOWN, even if a layout
        // switch mid-press changed what the current layout maps to.
        if (event.action == KeyEvent.ACTION_UP) {
            // Space-up is handled before the modifier check, so sustain still releases if a
            // modifier went down mid-hold.
            if (event.keyCode == KeyEvent.KEYCODE_SPACE && spaceHeld) {
                spaceHeld = false
                vm.setSustain(SustainSources.Source.SPACE, false)
                return true
            }
            // The note is released by the stored code, not the current mapping.
            val midi = typedKeys.remove(code)
            if (midi != null) {
                vm.noteOff(midi)
                return true
            }
        }

        // Bindings use no modifiers, so let real shortcuts through
        // rather than play a note that isn't what the user asked for.
        if (event.isCtrlPressed || event.isAltPressed || event.isMetaPressed) {
            return super.dispatchKeyEvent(event)
        }

        if (event.keyCode == KeyEvent.KEYCODE_SPACE) {
            // Only the first press sets sustain; auto-repeats are swallowed below.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                spaceHeld = true
                vm.setSustain(SustainSources.Source.SPACE, true)
            }
            return true // consume the repeats too
        }

        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                val midi = PianoViewModel.keyForPhysicalKey(
                    scanCode = event.scanCode,
                    keyCode = event.keyCode,
                )
                if (midi == null) super.dispatchKeyEvent(event) else {
                    // Auto-repeat downs are consumed without retriggering the note.
                    if (event.repeatCount == 0) {
                        typedKeys[code] = midi
                        vm.noteOn(midi)
                    }
                    true
                }
            }
            // A mapped key's up with no stored down, for example one pressed with a modifier, is
            // still consumed.
            KeyEvent.ACTION_UP ->
                if (PianoViewModel.keyForPhysicalKey(
                        scanCode = event.scanCode,
                        keyCode = event.keyCode,
                    ) == null
                ) super.dispatchKeyEvent(event) else true
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the hardware volume keys tied to the media volume.
        volumeControlStream = AudioManager.STREAM_MUSIC

        WindowCompat.setDecorFitsSystemWindows(window, false)

        keepKeysFromTheInputMethod()

        setContent { PanTheme { PianoScreen(vm) } }

        // Give the content view initial focus.
        holdKeyFocus()
    }

    override fun onStart() {
        super.onStart()
        vm.onForeground()
    }

    override fun onStop() {
        // Release anything still sounding.
        for (midi in typedKeys.values) vm.noteOff(midi)
        typedKeys.clear()
        spaceHeld = false
        vm.setSustain(SustainSources.Source.SPACE, false)

        // A configuration change recreates the activity; only go to the
        // background when the activity is really stopping.
        if (!isChangingConfigurations) vm.onBackground()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) return
        // Focus and bar hiding are reapplied on every focus gain.
        holdKeyFocus()
        val window = window
        val view = window.decorView
        val helper = ViewHelper(view)
        val controller: InsetsController =
            when {
                // The controller is picked by SDK level: 35 and up, 30 to 34, or older.
                Build.VERSION.SDK_INT >= 35 -> Api35InsetsController(window, helper)
                Build.VERSION.SDK_INT >= 30 -> Api30InsetsController(window, helper)
                else -> LegacyInsetsController(window, helper)
            }
        controller.hideBars()
        controller.applyBehavior()
    }

    /**
     * Make the content view focusable in touch mode and focus it when
     * nothing else has focus, so key events reach this activity.
     */
    private fun holdKeyFocus() {
        val content = findViewById<View>(android.R.id.content)
        content.isFocusableInTouchMode = true
        // Focus is requested only when nothing has it, so an already focused view keeps it.
        if (currentFocus == null) content.requestFocus()
    }

    private fun keepKeysFromTheInputMethod() {
        // Keep this window from interacting with the input method.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }
}
