/*
 * The piano screen and its dialogs are built from functions that take a composer and integer
 * change flags and drive the composer's group calls directly. Each restartable piece opens a
 * restart group with a fixed key, runs its body only when shouldExecute allows (otherwise it skips
 * to the group end), and after endRestartGroup registers a block that re-runs it with the same
 * arguments. PianoScreen reads the view model's snapshot state and four remembered holders: the
 * open panel, the instrument menu, the recording being renamed and the one about to be deleted.
 * Each optional panel or dialog sits in its own replace group. Most top-level functions after the
 * composables are click-handler and dialog bodies: they set a holder, call a view-model action, or
 * return a Settings copy that updateSettings applies and saves.
 */
package code.alimiracle.sunpiano.ui

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import code.alimiracle.sunpiano.PianoViewModel
import code.alimiracle.sunpiano.audio.Instrument
import code.alimiracle.sunpiano.audio.Instruments
import code.alimiracle.sunpiano.data.Recording
import code.alimiracle.sunpiano.data.Settings
import code.alimiracle.sunpiano.midi.FoundMidiDevice
import code.alimiracle.sunpiano.music.SustainSources
import kotlinx.coroutines.CoroutineScope
import j4.m_2
import kotlin.math.roundToInt
import n0.n3_2
import n0.z1_2
import q0.k3_2
import q0.n2_2
import q0.o_2
import q0.s_2
import q0.z0_2
import t.b1_2
import t.j0_2
import y0.h_2
import code.alimiracle.sunpiano.ui.`ComposableSingletons$PianoScreenKt` as ComposableSingletons

// The piano screen in the compiled form of its pieces: every composable takes the composer and its
// change flags, and hands its restart lambda to the restart scope.

private val Root = androidx.compose.foundation.layout.c_2.a

/** The source-form entry MainActivity calls. */
@Composable
fun PanTheme(content: @Composable () -> Unit) =
    PanTheme({ c, _ -> (c as s_2).call(content) }, s_2(currentComposer), 0)

/** The source-form entry MainActivity calls. */
@Composable
fun PianoScreen(vm: PianoViewModel) = PianoScreen(vm, s_2(currentComposer), 0)

/** Remembers a new state holder with [initial] at this point of the composition. */
private fun remembered(composer: s_2, initial: Any?): z0_2 {
    // rememberedValue reads the slot at the composer's current position, so callers must call this
    // in the same order on every composition or they get each other's holders.
    var state = composer.rememberedValue()
    // Empty means the slot was never filled, as on the first composition. A new holder is then
    // stored, and later compositions get that same holder back, so its value survives
    // recomposition.
    if (state === Composer.Empty) {
        state = k3_2.e(initial)
        composer.updateRememberedValue(state)
    }
    return state as z0_2
}

/** A TextButton whose label is a ComposableSingletons content, by its ComposableSingletonCall kind. */
private fun button(onClick: Function0<*>, label: Int, composer: o_2) =
    z1_2.e(onClick, null, false, null, null, null, ComposableSingletonCall(label), composer, 805306368, 510)

/**
 * Every label on the screen goes through here. Only the string and composer vary; all other
 * arguments are fixed.
 */
private fun text(text: String, composer: o_2) =
    n3_2.b(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)

/**
 * The top-level screen. Its state comes from the view model and from the holders remembered below,
 * and the panel holder chooses which dialog is drawn.
 */
fun PianoScreen(vm: PianoViewModel, composer: o_2, changed: Int) {
    val composer = composer as s_2
    composer.startRestartGroup(-1240133524)
    // With changed 0, as the source-form entry passes, (changed and 3) is 0, so the first argument
    // is true and the body runs. With 2 it runs only if the composer does not skip it.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        val settings = vm.settings.value
        // These four calls take consecutive remembered slots in this fixed order: panel,
        // instrument menu, rename target, delete target. Moving or making one conditional would
        // shift the others.
        val panel = remembered(composer, Panel.NONE)
        val instrumentMenu = remembered(composer, false)
        val renaming = remembered(composer, null)
        val deleting = remembered(composer, null)
        val lastTake = z0_2(vm.lastTake)
        val scope = q0.m3_2.a(composer)
        val context = composer.consume(c2.a0_2.a) as Context
        val view = composer.consume(c2.a0_2.b) as View
        val keepOn = settings.keepScreenOn
        // keepOn is copied out of settings first, so the lambda applies the value read in this
        // composition.
        q0.m3_2.b({ view.keepScreenOn = keepOn }, composer)
        val setPanel = PanelStateFunction(0, panel)
        // Anything passed here is cast to a Settings mapper and handed to updateSettings, which
        // applies it at once and saves after a debounce. An argument of any other type fails the
        // cast when it is invoked.
        val onChange: (Any?) -> Any? = { vm.updateSettings(it as (Settings) -> Settings) }
        // The argument is a distance in white keys. octaveDown and octaveUp pass -7f and 7f, and
        // scrollTo clamps the result to the keyboard.
        val scrollBy: (Any?) -> Any? = { vm.scrollBy(it as Float) }

        val screen = h_2.d(-1873512204, { c: o_2, ch: Int ->
            val c = c as s_2
            // The content lambda checks its own flags, so it can skip on its own even when
            // PianoScreen itself runs.
            if (c.shouldExecute((ch and 3) != 2, ch and 1)) {
                val row = h_2.d(1119062213, { rowScope: j0_2, rc: o_2, rch: Int ->
                    controls(vm, settings, setPanel, instrumentMenu, rc)
                }, c)
                t.c_2.a(null, t.i_2.g(4), null, null, 0, 0, PianoScreenTernaryFunction(2, row), c, 1572912, 61)
                // A scrolling row: a button on each side of a keyboard view that reports a new
                // start position through scrollTo, which clamps it between 0 and whiteCount minus
                // visibleKeys.
                t.r_2.b(Root, h_2.d(-1992436615, { rowScope: b1_2, rc: o_2, rch: Int ->
                    button(ScreenSupplierLambda(2, scrollBy), 4, rc)
                    PianoKeyboardFunction(
                        vm.layout, vm.pressed.value, vm.viewStart.value, settings.visibleKeys,
                        { vm.scrollTo(it as Float) }, rowScope.a(Root, 1f), 0, 0,
                    ).invoke(rc, 0)
                    button(ScreenSupplierLambda(3, scrollBy), 5, rc)
                }, c), c)
                // The playable keyboard. pressed holds both live keys and the notes playback is
                // holding, so recorded notes show as pressed while a take plays.
                pianoKeyboard(
                    vm.layout, vm.pressed.value, vm.viewStart.value, settings.visibleKeys, settings.showLabels,
                    settings.solfege, settings.glissando, settings.velocityFromTouch, vm::noteOn, vm::noteOff, c,
                )
            } else {
                c.skipToGroupEnd()
            }
        }, composer)
        n0.h0_2.a(t.t_2.a(Root), h_2.d(-1508830418, { c: o_2, ch: Int ->
            t.r_2.a(b_2.h(t.t_2.a(Root), 8f, 4, 0), false, screen, c)
        }, composer), composer)

        // Each branch opens a replace group with its own key, -617436612 to -617436609, and closes
        // it with end(false). NONE opens an empty group, so switching panels replaces the group's
        // content instead of shifting the slots that follow.
        when (panel.value) {
            Panel.METRONOME -> {
                composer.startReplaceGroup(-617436612)
                val content = h_2.d(1562093018, { c: o_2, ch: Int -> metronome(vm, settings, onChange, c) }, composer)
                n0.a_2.a(
                    PianoScreenSupplier(panel, 1), ScreenDispatchLambda(1, PianoScreenSupplier(panel, 2)), null,
                    ComposableSingletons.metronomeText, content, composer,
                )
                composer.end(false)
            }
            Panel.SETTINGS -> {
                composer.startReplaceGroup(-617436611)
                SettingsScreenLambda(settings, onChange, PianoScreenBinaryFunction(vm, 0, 1), PianoScreenSupplier(panel, 3), 0)
                    .invoke(composer, 0)
                composer.end(false)
            }
            Panel.RECORDINGS -> {
                composer.startReplaceGroup(-617436610)
                // The document-picker launcher is created inside this branch, so it exists only
                // while the recordings panel is shown.
                val launcher = c.e_2.a(ActivityResultContracts.OpenDocument(), ViewModelFunction(vm, 3), composer)
                val close = h_2.d(-503621847, { c: o_2, ch: Int -> button(PianoScreenSupplier(panel, 2), 7, c) }, composer)
                val list = ScreenContentLambda(
                    v.s_2.a(composer), z0_2(vm.recordings), z0_2(vm.progress), z0_2(vm.playingId), vm, scope, context,
                    z0_2(vm.audioExport), renaming, deleting,
                )
                n0.a_2.a(
                    PianoScreenSupplier(panel, 1), close, ScreenDispatchLambda(3, launcher), ComposableSingletons.recordingsText,
                    list, composer,
                )
                composer.end(false)
            }
            else -> {
                composer.startReplaceGroup(-617436609)
                composer.end(false)
            }
        }

        // The take dialog appears while the view model's lastTake is non-null. Rename and delete
        // from that dialog set their own holders, so the rename and delete dialogs below can
        // follow it.
        val take = lastTake.value as Recording?
        if (take != null) {
            composer.startReplaceGroup(2094735530)
            takeDialog(vm, take, lastTake, renaming, deleting, scope, context, composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(2094735531)
            composer.end(false)
        }

        val rec = renaming.value as Recording?
        if (rec != null) {
            composer.startReplaceGroup(1500257131)
            // The field starts from the name each time another recording is renamed.
            val recChanged = composer.changed(rec)
            // composer.changed(rec) runs before rememberedValue on every composition, so its slot
            // comes first each time. Example: renaming take A and then take B makes it true, and
            // the field restarts with B's name.
            var name = composer.rememberedValue()
            if (recChanged || name === Composer.Empty) {
                name = k3_2.e(rec.name)
                composer.updateRememberedValue(name)
            }
            name as z0_2
            n0.a_2.a(
                PianoScreenSupplier(renaming, 4), KeyboardOverviewFunction(vm, rec, renaming, name, 1),
                PianoScreenStateFunction(renaming, 0), ComposableSingletons.renameText, PianoScreenStateFunction(name, 1),
                composer,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(1500257132)
            composer.end(false)
        }

        // The delete confirmation shows while the deleting holder is non-null, and it keeps the
        // recording it was opened for even if the list changes.
        val doomed = deleting.value as Recording?
        if (doomed != null) {
            composer.startReplaceGroup(-86401677)
            val confirm = h_2.d(-1133208254, { c: o_2, ch: Int -> button(PianoDeferredTask(vm, doomed, deleting, 2), 15, c) }, composer)
            n0.a_2.a(
                PianoScreenSupplier(deleting, 0), confirm, PianoScreenStateFunction(deleting, 2),
                ComposableSingletons.deleteRecordingText, ScreenDispatchLambda(2, doomed), composer,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-86401678)
            composer.end(false)
        }

        // The error dialog shows while vm.message is non-null. A later message replaces the text
        // of the one already showing.
        val message = vm.message.value
        if (message != null) {
            composer.startReplaceGroup(905337744)
            n0.a_2.a(
                MessageShownAction(vm), ModelActionLambda(vm, 1), null, ComposableSingletons.errorText,
                ScreenDispatchLambda(0, message), composer,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(905337745)
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup may return null, and then no restart block is set. Otherwise the block
    // re-runs PianoScreen with this view model and these flags.
    composer.endRestartGroup()?.block = PianoScreenBinaryFunction(vm, changed, 2)
}

/**
 * The restart entry ORs 1 into the saved flags before they pass through q0.b_2.u. For saved flags
 * of 2 this gives 3, whose low two bits are no longer 2.
 */
fun showPianoScreen(vm: PianoViewModel, changed: Int, composer: o_2, force: Int): m_2 {
    PianoScreen(vm, composer, q0.b_2.u(changed or 1))
    return m_2.a
}

/** The controls row: library, settings, metronome, instrument, record, pedal, volume and the MIDI keyboard. */
private fun controls(vm: PianoViewModel, settings: Settings, setPanel: (Any?) -> Any?, menu: z0_2, composer: o_2) {
    button(ScreenSupplierLambda(4, setPanel), 1, composer)
    button(ScreenSupplierLambda(5, setPanel), 2, composer)
    // vm.beat is -1 until a beat arrives and after the metronome stops, so repeat(-1 + 1) adds no
    // dots. Beat 0 shows "♩ 120 •" and beat 2 shows three dots.
    val beat = if (vm.metronomeOn.value) " ${"•".repeat(vm.beat.value + 1)}" else ""
    z1_2.e(ScreenSupplierLambda(6, setPanel), null, false, null, null, null,
        PianoScreenTextFunction("♩ ${settings.bpm}$beat", 0), composer, 805306368, 510)
    // The instrument button and its dropdown share one box. The open flag lives in the remembered
    // menu holder, and picking an entry goes through pickInstrument, which also closes the menu.
    t.f_2.a(h_2.d(-1781276563, { c: o_2, ch: Int ->
        z1_2.e(PianoScreenSupplier(menu, 6), null, false, null, null, null,
            PianoScreenTextFunction(Instruments.byId(settings.instrumentId).name, 1), c, 805306368, 510)
        n0.f0_2.a(menu.value as Boolean, PianoScreenSupplier(menu, 7), h_2.d(1697417734, { mc: o_2, mch: Int ->
            for (instrument in Instruments.ALL) {
                n0.f0_2.b(instrument.name, PianoDeferredTask(ViewModelFunction(vm, 0), instrument, menu, 3), mc)
            }
        }, c), c)
    }, composer), composer)
    // The same button starts and stops a take. Stopping saves it only if it holds at least one
    // note-on, and the save happens in the background.
    z1_2.e({ vm.toggleRecording() }, null, false, null, null, null,
        PianoScreenTextFunction(if (vm.recording.value) "■ Stop" else "● Record", 0), composer, 805306368, 510)
    val pedal = vm.pedalButton.value
    // The click sends the opposite of the pedal state read at composition. setSustain sets
    // pedalButton, so the label follows on the next composition.
    z1_2.e({ vm.setSustain(SustainSources.Source.BUTTON, !pedal) }, null, false, null, null, null,
        PianoScreenTextFunction(if (pedal) "Pedal ●" else "Pedal", 0), composer, 805306368, 510)
    // The value text shows whole percent, so 0.754 reads "75%". The last argument, 16, makes
    // LabeledSlider force its steps to 0.
    LabeledSlider("Volume", "${(settings.volume * 100).roundToInt()}%", settings.volume, 0f..1f, 0,
        ViewModelFunction(vm, 1), composer, 0, 16)
    optionalText(vm.midiDevice.value?.let { "MIDI: $it" }, composer)
}

/** A text shown only when there is one, in its own replace group. */
private fun optionalText(text: String?, composer: o_2) {
    // Both branches open a replace group with distinct keys, and a single end(false) closes either
    // one. Showing or hiding the text replaces this group's content without moving later slots.
    val composer = composer as s_2
    if (text != null) {
        composer.startReplaceGroup(-1097255931)
        text(text, composer)
    } else {
        composer.startReplaceGroup(-1097255932)
    }
    composer.end(false)
}

private fun metronome(vm: PianoViewModel, settings: Settings, onChange: (Any?) -> Any?, composer: o_2) =
    t.r_2.a(Root, false, h_2.d(-1369532048, { c: o_2, ch: Int ->
        val on = vm.metronomeOn.value
        // SwitchRowButton ignores the switch's reported state, so the flip comes only from
        // toggleMetronome, which negates the current value.
        SwitchRowButton(if (on) "On" else "Off", on, { vm.toggleMetronome() }, c, 0)
        t.r_2.b(Root, h_2.d(-1369532047, { s: b1_2, rc: o_2, rch: Int ->
            button(ScreenSupplierLambda(0, onChange), 4, rc)
            text("${settings.bpm} BPM", rc)
            button(ScreenSupplierLambda(1, onChange), 5, rc)
        }, c), c)
        // tapTempo averages up to four taps and drops older ones after a two-second pause, so one
        // tap alone changes nothing.
        button({ vm.tapTempo() }, 6, c)
    }, composer), composer)

/** The take just recorded: rename it, share it as .mid, delete it, or close. */
private fun takeDialog(
    vm: PianoViewModel, take: Recording, lastTake: z0_2, renaming: z0_2, deleting: z0_2, scope: CoroutineScope, context: Context,
    composer: o_2,
) {
    // The same close action is the dialog's dismiss, its confirm button and the step after rename
    // and delete.
    val close = PianoScreenSupplier(lastTake, 8)
    val actions = h_2.d(-402263731, { c: o_2, ch: Int ->
        t.r_2.b(Root, h_2.d(-1575474020, { s: b1_2, rc: o_2, rch: Int ->
            button({ beginRename(renaming, take); close.invoke() }, 10, rc)
            // Sharing runs in the remembered scope and uses the context read from the composition,
            // not the view model's scope.
            button({ shareMidiFile(scope, vm, take, context) }, 11, rc)
            button({ beginDelete(deleting, take); close.invoke() }, 12, rc)
        }, c), c)
    }, composer)
    val title = h_2.d(1183524105, { c: o_2, ch: Int -> text(take.name, c) }, composer)
    val confirm = h_2.d(-1912306018, { c: o_2, ch: Int -> button(close, 8, c) }, composer)
    n0.a_2.a(close, confirm, null, title, actions, composer)
}

// ── the Bluetooth MIDI part of the settings ─────────────────────────────────

fun BluetoothMidiPanel(vm: PianoViewModel, composer: o_2, changed: Int) {
    // The Bluetooth block in the settings dialog: connection status, the find button, any scan
    // problem, and then one button per found device.
    val composer = composer as s_2
    composer.startRestartGroup(1716370911)
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        text(vm.midiDevice.value?.let { "MIDI keyboard: $it" } ?: "No MIDI keyboard connected", composer)
        ModelActionLambda(vm, 0).invoke(composer, 0)
        optionalText(vm.bluetoothProblem.value, composer)
        BluetoothMidiSection(vm, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.block = PianoScreenBinaryFunction(vm, changed, 1)
}

fun showBluetoothMidiPanel(vm: PianoViewModel, changed: Int, composer: o_2, force: Int): m_2 {
    BluetoothMidiPanel(vm, composer, q0.b_2.u(changed or 1))
    return m_2.a
}

/** The keyboards a scan found, one button each. */
fun BluetoothMidiSection(vm: PianoViewModel, composer: o_2, changed: Int) {
    val composer = composer as s_2
    composer.startRestartGroup(-337140514)
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        // One problem holder is passed to every device button, so connecting any device clears the
        // shared message.
        val problem = z0_2(vm.bluetoothProblem)
        // The loop emits one button per device, in the order the scanner's list holds them.
        for (device in vm.bluetoothFound.value) {
            z1_2.e(PianoDeferredTask(vm, device, problem, 1), null, false, null, null, null,
                PianoScreenTernaryFunction(1, device), composer, 805306368, 510)
        }
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.block = PianoScreenBinaryFunction(vm, changed, 0)
}

fun showBluetoothMidiSection(vm: PianoViewModel, changed: Int, composer: o_2, force: Int): m_2 {
    BluetoothMidiSection(vm, composer, q0.b_2.u(changed or 1))
    return m_2.a
}

/** The "Find keyboards" button, with the permission request it may need. */
fun showFindKeyboardsButton(vm: PianoViewModel, composer: o_2, changed: Int): m_2 {
    // The permission-request launcher must be created on every composition of this piece. Its
    // result arrives later in a separate callback, not at launch time.
    val launcher = c.e_2.a(ActivityResultContracts.RequestMultiplePermissions(), ViewModelFunction(vm, 2), composer)
    z1_2.e(PianoDeferredTask(vm, launcher, z0_2(vm.bluetoothProblem), 0), null, false, null, null, null,
        PianoScreenTernaryFunction(0, z0_2(vm.bluetoothScanning)), composer, 805306368, 510)
    return m_2.a
}

fun findKeyboards(vm: PianoViewModel, launcher: c.d_2, problem: z0_2): Any {
    // Without permissions this only asks for them, and the scan starts from the result handler.
    // With them, scanBluetooth either starts a scan and returns null, which clears the problem
    // text, or returns the reason it cannot run.
    if (!vm.hasBluetoothPermissions()) launcher.launch(vm.bluetoothPermissions) else problem.value = vm.scanBluetooth()
    return m_2.a
}

fun onBluetoothPermissions(vm: PianoViewModel, granted: Map<*, *>): Any {
    // all() is true for an empty map, so an empty result still tries to scan, and scanBluetooth's
    // own check then decides. Any denied permission shows the fixed message instead.
    vm.bluetoothProblem.value =
        if (granted.values.all { it == true }) vm.scanBluetooth() else "Bluetooth permission is needed to find keyboards."
    return m_2.a
}

fun connectMidiDevice(vm: PianoViewModel, device: FoundMidiDevice, problem: z0_2): Any {
    // The old problem is cleared first. connectBluetooth stops the scan before opening the device,
    // and a failed connection is reported through the view model's message, not through this
    // holder.
    problem.value = null
    vm.connectBluetooth(device)
    return m_2.a
}

fun showFindKeyboardsLabel(scanning: n2_2, scope: b1_2, composer: o_2, changed: Int): m_2 {
    // Comparing with true treats a null or non-Boolean value as not scanning.
    text(if (scanning.value == true) "Searching…" else "Find keyboards", composer)
    return m_2.a
}

fun showDeviceButtonLabel(device: FoundMidiDevice, scope: b1_2, composer: o_2, changed: Int): m_2 {
    text(device.name, composer)
    return m_2.a
}

// ── settings ────────────────────────────────────────────────────────────────

/** The settings dialog; its content is [showSettingsContent]. */
fun showSettingsLayout(settings: Settings, onChange: (Any?) -> Any?, bluetooth: (Any?, Any?) -> Any?, onDismiss: () -> Any?, composer: o_2, changed: Int): m_2 {
    // onDismiss serves both as the dialog's dismiss and as the Done button's action.
    n0.a_2.a(
        onDismiss, ScreenDispatchLambda(1, onDismiss), null, null,
        SettingsScreenLambda(settings, onChange, bluetooth, onDismiss, 1), composer,
    )
    return m_2.a
}

fun showSettingsContent(settings: Settings, onChange: (Any?) -> Any?, bluetooth: (Any?, Any?) -> Any?, onDismiss: () -> Any?, composer: o_2, changed: Int): m_2 {
    t.r_2.a(Root, true, h_2.d(-1053717125, { c: o_2, ch: Int ->
        fun slider(label: String, value: String, at: Float, range: ClosedFloatingPointRange<Float>, steps: Int, kind: Int) =
            LabeledSlider(label, value, at, range, steps,
                { onChange.invoke(SettingsMapLambda(kind, it as Float)) }, c, 0, 0)
        fun switch(label: String, on: Boolean, kind: Int) =
            SwitchRow(label, on, { onChange.invoke(SettingsFlagFunction(kind, it as Boolean)) }, c, 0)
        slider("Reverb", "${(settings.reverb * 100).roundToInt()}%", settings.reverb, 0f..1f, 0, 1)
        // Tuning covers 51 Hz with 50 steps, and updateTuning rounds whatever Float arrives, so
        // 440.6 becomes 441.
        slider("Tuning", "A4 = ${settings.tuning} Hz", settings.tuning.toFloat(), 415f..466f, 50, 2)
        slider("Transpose", "${settings.transpose} semitones", settings.transpose.toFloat(), -12f..12f, 23, 3)
        // visibleKeys reaches scrollTo through apply, so a larger count pulls the keyboard start
        // back inside the range.
        slider("Visible keys", "${settings.visibleKeys}", settings.visibleKeys.toFloat(), 7f..52f, 44, 5)
        slider("Metronome volume", "${(settings.metronomeVolume * 100).roundToInt()}%", settings.metronomeVolume, 0f..1f, 0, 6)
        switch("Note labels", settings.showLabels, 1)
        switch("Solfege names", settings.solfege, 2)
        switch("Velocity from touch", settings.velocityFromTouch, 4)
        switch("Glissando", settings.glissando, 0)
        switch("Keep screen on", settings.keepScreenOn, 3)
        // The Bluetooth content is invoked last, with flags 0, inside the same scrolling column.
        bluetooth.invoke(c, 0)
    }, composer), composer)
    return m_2.a
}

/** A label with its value above a slider. */
fun LabeledSlider(
    label: String, valueText: String, value: Float, range: ClosedFloatingPointRange<Float>, steps: Int, onValueChange: (Any?) -> Any?,
    composer: o_2, changed: Int, default: Int,
) {
    val composer = composer as s_2
    composer.startRestartGroup(-1436052931)
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        t.r_2.a(t.t_2.b(Root, 260), false, h_2.d(-735364224, { c: o_2, ch: Int ->
            text("$label: $valueText", c)
            // (default and 16) != 0 overrides steps with 0. Volume passes 16 and every settings
            // slider passes 0.
            n0.c3_2.a(value, onValueChange, range, if (default and 16 != 0) 0 else steps, c)
        }, composer), composer)
    } else {
        composer.skipToGroupEnd()
    }
    // The restart block captures every argument, default included, so a restart draws the same
    // slider.
    composer.endRestartGroup()?.block = PianoKeyboardFunction(label, valueText, value, range, steps, onValueChange, changed, default)
}

fun showLabeledSlider(
    label: String, valueText: String, value: Float, range: ClosedFloatingPointRange<Float>, steps: Int, onValueChange: (Any?) -> Any?,
    changed: Int, default: Int, composer: o_2, force: Int,
): m_2 {
    LabeledSlider(label, valueText, value, range, steps, onValueChange, composer, q0.b_2.u(changed or 1), default)
    return m_2.a
}

/** A label with a switch that reports its new state. */
fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Any?) -> Any?, composer: o_2, changed: Int) {
    val composer = composer as s_2
    composer.startRestartGroup(446271245)
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        t.r_2.b(Root, h_2.d(1290417710, { s: b1_2, c: o_2, ch: Int ->
            n0.d3_2.a(checked, onCheckedChange, c)
            text(label, c)
        }, composer), composer)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.block = ScreenRenderLambda(label, checked, onCheckedChange, changed, 0)
}

fun showSwitchRow(label: String, checked: Boolean, onCheckedChange: (Any?) -> Any?, changed: Int, composer: o_2, force: Int): m_2 {
    SwitchRow(label, checked, onCheckedChange, composer, q0.b_2.u(changed or 1))
    return m_2.a
}

/** A label with a switch that flips through [onToggle]. */
fun SwitchRowButton(label: String, checked: Boolean, onToggle: () -> Any?, composer: o_2, changed: Int) {
    val composer = composer as s_2
    composer.startRestartGroup(-70912853)
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        // The new state from the inner switch is dropped. The caller's onToggle decides the
        // result.
        SwitchRow(label, checked, { onToggle.invoke() }, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.block = ScreenRenderLambda(label, checked, onToggle, changed, 1)
}

fun showSwitchRowButton(label: String, checked: Boolean, onToggle: () -> Any?, changed: Int, composer: o_2, force: Int): m_2 {
    SwitchRowButton(label, checked, onToggle, composer, q0.b_2.u(changed or 1))
    return m_2.a
}

/**
 * Each mapper returns a copy with one field changed and leaves the argument as it is, so
 * updateSettings can swap in the result.
 */
fun withGlissando(on: Boolean, s: Settings): Settings = s.copy(glissando = on)
fun withShowLabels(on: Boolean, s: Settings): Settings = s.copy(showLabels = on)
fun withSolfege(on: Boolean, s: Settings): Settings = s.copy(solfege = on)
fun withKeepScreenOn(on: Boolean, s: Settings): Settings = s.copy(keepScreenOn = on)
fun withVelocityFromTouch(on: Boolean, s: Settings): Settings = s.copy(velocityFromTouch = on)
fun updateVolume(value: Float, s: Settings): Settings = s.copy(volume = value)
fun withReverb(value: Float, s: Settings): Settings = s.copy(reverb = value)
/**
 * Slider values arrive as Float. Rounding keeps tuning and transpose whole, so 2.5 semitones
 * becomes 3.
 */
fun updateTuning(value: Float, s: Settings): Settings = s.copy(tuning = value.roundToInt())
fun updateTranspose(value: Float, s: Settings): Settings = s.copy(transpose = value.roundToInt())
/** A tempo step: [value] beats per minute up or down. */
fun updateBpm(value: Float, s: Settings): Settings = s.copy(bpm = (s.bpm + value.roundToInt()).coerceIn(20, 300))
/**
 * Rounded like tuning. The 7–52 range keeps it positive, which scrollTo's subtraction relies on.
 */
fun updateVisibleKeys(value: Float, s: Settings): Settings = s.copy(visibleKeys = value.roundToInt())
fun updateMetronomeVolume(value: Float, s: Settings): Settings = s.copy(metronomeVolume = value)
fun withInstrumentId(id: String, s: Settings): Settings = s.copy(instrumentId = id)

/**
 * The instrument is set through the same path as every setting, so it is saved and applied to the
 * synth at once.
 */
fun updateInstrument(vm: PianoViewModel, id: String): Any {
    vm.updateSettings(PanelStateFunction(2, id) as (Settings) -> Settings)
    return m_2.a
}

/**
 * This overload takes the view model and applies the change itself, unlike the
 * Settings-to-Settings updateVolume above.
 */
fun updateVolume(vm: PianoViewModel, value: Float): Any {
    vm.updateSettings(SettingsMapLambda(0, value) as (Settings) -> Settings)
    return m_2.a
}

// ── click handlers ──────────────────────────────────────────────────────────

fun tempoDown(onChange: (Any?) -> Any?): Any? = onChange.invoke(SettingsMapLambda(4, -1f))
/**
 * tempoDown and tempoUp pass ±1, which updateBpm adds to the current tempo and clamps.
 */
fun tempoUp(onChange: (Any?) -> Any?): Any? = onChange.invoke(SettingsMapLambda(4, 1f))
/** An octave (seven white keys) down the keyboard. */
fun octaveDown(scrollBy: (Any?) -> Any?): Any? = scrollBy.invoke(-7f)
/** An octave up the keyboard. */
fun octaveUp(scrollBy: (Any?) -> Any?): Any? = scrollBy.invoke(7f)
/**
 * These only set the panel holder. PianoScreen then draws the matching dialog on its next
 * composition.
 */
fun openRecordings(setPanel: (Any?) -> Any?): Any? = setPanel.invoke(Panel.RECORDINGS)
fun openSettings(setPanel: (Any?) -> Any?): Any? = setPanel.invoke(Panel.SETTINGS)
fun openMetronome(setPanel: (Any?) -> Any?): Any? = setPanel.invoke(Panel.METRONOME)
fun pickMidiFile(launcher: c.d_2): Any {
    // The generic binary type is included so MIDI files stored without a MIDI type can be picked.
    // importMidi reports a file it cannot read as a message.
    launcher.launch(arrayOf("audio/midi", "audio/x-midi", "audio/mid", "application/x-midi", "application/octet-stream"))
    return m_2.a
}

internal fun setPanel(state: z0_2, panel: Panel): Any {
    state.value = panel
    return m_2.a
}

fun updateRenameText(state: z0_2, text: String): Any {
    state.value = text
    return m_2.a
}

/**
 * Shared body for the handlers below: it only stores the given value.
 */
private fun clear(state: z0_2, value: Any?): Any {
    state.value = value
    return m_2.a
}

/**
 * Setting null closes a dialog, because the screen draws the rename and delete dialogs only while
 * their holders are non-null. Setting NONE hides every panel.
 */
fun clearDeleteSelection(state: z0_2) = clear(state, null)
fun resetPanel(state: z0_2) = clear(state, Panel.NONE)
fun closePanel(state: z0_2) = clear(state, Panel.NONE)
fun dismissPanel(state: z0_2) = clear(state, Panel.NONE)
fun cancelRename(state: z0_2) = clear(state, null)
fun dismissDeleteDialog(state: z0_2) = clear(state, null)
fun openInstrumentMenu(state: z0_2) = clear(state, true)
fun closeInstrumentMenu(state: z0_2) = clear(state, false)
fun clearSelectedRecording(state: z0_2) = clear(state, null)

/**
 * The instrument id goes out first, then the menu closes, so a pick always leaves the menu shut.
 */
fun pickInstrument(pick: (Any?) -> Any?, instrument: Instrument, menu: z0_2): Any {
    pick.invoke(instrument.id)
    return clear(menu, false)
}

/**
 * vm.delete stops playback first if this recording is the one playing. The file is removed in the
 * background while the dialog closes at once.
 */
fun deleteRecording(vm: PianoViewModel, rec: Recording, deleting: z0_2): Any {
    vm.delete(rec)
    return clear(deleting, null)
}

fun importMidiFile(vm: PianoViewModel, uri: Uri?): Any {
    // The picker yields null when nothing is chosen, and then nothing is imported.
    uri?.let(vm::importMidi)
    return m_2.a
}

// ── dialog pieces ───────────────────────────────────────────────────────────

fun showMessageOkButton(vm: PianoViewModel, composer: o_2, changed: Int): m_2 {
    button(MessageShownAction(vm), 0, composer)
    return m_2.a
}

fun showMessageText(message: String, composer: o_2, changed: Int): m_2 {
    text(message, composer)
    return m_2.a
}

/** The "Done" button of a panel. */
fun showDoneButton(onDone: () -> Any?, composer: o_2, changed: Int): m_2 {
    button(onDone, 3, composer)
    return m_2.a
}

fun showDeleteText(rec: Recording, composer: o_2, changed: Int): m_2 {
    // The name is read from the Recording captured when the dialog opened.
    text("“${rec.name}” will be removed.", composer)
    return m_2.a
}

/** The "Import .mid" button, which opens the document picker. */
fun showImportButton(launcher: c.d_2, composer: o_2, changed: Int): m_2 {
    button(ScreenSupplierLambda(7, launcher), 9, composer)
    return m_2.a
}

fun showRenameButton(renaming: z0_2, composer: o_2, changed: Int): m_2 {
    button(PianoScreenSupplier(renaming, 4), 14, composer)
    return m_2.a
}

fun showRenameField(name: z0_2, composer: o_2, changed: Int): m_2 {
    // The field shows the remembered name holder and writes each edit back to it. The recording
    // itself changes only on Save.
    n0.e3_2.a(name.value as String, PanelStateFunction(1, name), composer)
    return m_2.a
}

fun showCancelDeleteButton(deleting: z0_2, composer: o_2, changed: Int): m_2 {
    button(PianoScreenSupplier(deleting, 5), 16, composer)
    return m_2.a
}

/** The rename dialog's "Save". */
fun showRenameAction(vm: PianoViewModel, rec: Recording, renaming: z0_2, name: z0_2, composer: o_2, changed: Int): m_2 {
    button({
        // rename trims the text and keeps the old name when the result is blank, so "  " leaves
        // the take as it was. The dialog closes before the save finishes.
        vm.rename(rec, name.value as String)
        renaming.value = null
    }, 13, composer)
    return m_2.a
}

fun showToggleLabel(label: String, scope: b1_2, composer: o_2, changed: Int): m_2 {
    text(label, composer)
    return m_2.a
}

fun showInstrumentLabel(name: String, scope: b1_2, composer: o_2, changed: Int): m_2 {
    text("$name ▾", composer)
    return m_2.a
}

/**
 * This passes the scope, composer and flags straight to the stored row content.
 */
fun showControlRow(row: y0.c_2, scope: j0_2, composer: o_2, changed: Int): Any? = row.invoke(scope, composer, changed)

// ── the recordings list ─────────────────────────────────────────────────────

fun showRecordingsList(
    listState: v.r_2, recordings: n2_2, progress: n2_2, playingId: n2_2, vm: PianoViewModel, scope: CoroutineScope,
    context: Context, audioExport: n2_2, renaming: z0_2, deleting: z0_2, composer: o_2, changed: Int,
): m_2 {
    // The list's height is fixed at 360, and the list state is created at the call site.
    v.t_2.a(t.t_2.c(Root, 360), listState,
        RecomposeLambda(recordings, progress, playingId, vm, scope, context, renaming, audioExport, deleting), composer)
    return m_2.a
}

@Suppress("UNCHECKED_CAST")
fun recordingItems(
    recordings: n2_2, progress: n2_2, playingId: n2_2, vm: PianoViewModel, scope: CoroutineScope, context: Context,
    renaming: z0_2, audioExport: n2_2, deleting: z0_2, list: v.o_2,
): m_2 {
    // The whole list is read in one snapshot, so the count, keys and content all come from the
    // same list.
    val items = recordings.value as List<Recording>
    // Items are keyed by recording id, so a row keeps its state when rows are added, removed or
    // renamed.
    list.items(
        items.size, ItemKeyAt({ (it as Recording).id }, items), ItemContentTypeAt(NullItemKey, items),
        RecordingItemContent(items, progress, playingId, vm, scope, context, renaming, audioExport, deleting),
    )
    return m_2.a
}

fun instrumentNameLabel(): (Any?) -> Any? = { InstrumentNameMapper(it as String) }
fun recordingsDialogPlayingId(playingId: n2_2): String? = playingId.value as String?
fun playingIdOf(playingId: n2_2): String? = playingId.value as String?
fun progressOf(progress: n2_2): Float? = progress.value as Float?
fun progressLambda(progress: n2_2): () -> Any? = ProgressReader(progress).let { read -> { read() ?: 0f } }
@Suppress("UNCHECKED_CAST")
fun audioExportOf(audioExport: n2_2): Pair<String, Float>? = audioExport.value as Pair<String, Float>?

fun recordingActions(
    vm: PianoViewModel, rec: Recording, scope: CoroutineScope, context: Context, playingId: n2_2, renaming: z0_2,
    audioExport: n2_2, deleting: z0_2,
): Any = RecordingRowContent(vm, rec, scope, context, playingId, renaming, audioExport, deleting)

/**
 * Setting the holder is enough: PianoScreen shows the rename dialog on its next composition,
 * seeded with this recording's name.
 */
fun beginRename(renaming: z0_2, rec: Recording) {
    renaming.value = rec
}

/**
 * The delete confirmation shows once this holder is non-null, and nothing is deleted until it is
 * confirmed.
 */
fun beginDelete(deleting: z0_2, rec: Recording) {
    deleting.value = rec
}
