package code.alimiracle.sunpiano

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import code.alimiracle.sunpiano.audio.Instruments
import code.alimiracle.sunpiano.audio.SynthEngine
import code.alimiracle.sunpiano.data.DebouncedSaver
import code.alimiracle.sunpiano.data.MidiFileReader
import code.alimiracle.sunpiano.data.NoteEvent
import code.alimiracle.sunpiano.data.Recording
import code.alimiracle.sunpiano.data.RecordingStore
import code.alimiracle.sunpiano.data.Settings
import code.alimiracle.sunpiano.data.SettingsRepository
import code.alimiracle.sunpiano.midi.BluetoothMidiScanner
import code.alimiracle.sunpiano.midi.FoundMidiDevice
import code.alimiracle.sunpiano.midi.MidiInput
import code.alimiracle.sunpiano.music.KeyboardLayout
import code.alimiracle.sunpiano.music.NoteHolders
import code.alimiracle.sunpiano.music.Notes
import code.alimiracle.sunpiano.music.SustainSources
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The piano's state and actions: joins the synth, the settings, the recording library, MIDI input
 * and the Bluetooth scanner. Its state is snapshot state, so the screen recomposes on each change.
 */
class PianoViewModel(app: Application) : AndroidViewModel(app) {

    private val synth = SynthEngine()
    private val repository = SettingsRepository(app)
    private val saver = DebouncedSaver<Settings>(viewModelScope, SAVE_DELAY_MS) { repository.save(it) }
    private val store = RecordingStore(app)
    private val holders = NoteHolders()
    private val sustainSources = SustainSources()
    private val scanner = BluetoothMidiScanner(app)
    private val midi = MidiInput(
        app,
        onNoteOn = { note, velocity -> noteOn(note, velocity) },
        onNoteOff = { note -> noteOff(note) },
        onSustain = { down -> setSustain(SustainSources.Source.MIDI, down) },
        onDeviceChanged = { name, _ -> midiDevice.value = name },
        onBluetoothFailed = { name -> message.value = "Couldn't connect to $name." },
    )

    val layout = KeyboardLayout()

    val settings = mutableStateOf(Settings())
    /** The keys shown pressed: live presses and the notes playback holds. */
    val pressed = mutableStateOf<Set<Int>>(emptySet())
    /** The first visible white key, as a fractional index. */
    val viewStart = mutableStateOf(0f)
    val recordings = mutableStateOf<List<Recording>>(emptyList())
    val recording = mutableStateOf(false)
    /** The take just recorded, until the screen dismisses it. */
    val lastTake = mutableStateOf<Recording?>(null)
    val playingId = mutableStateOf<String?>(null)
    val progress = mutableStateOf<Float?>(null)
    /** The recording being rendered to audio and how far it has got. */
    val audioExport = mutableStateOf<Pair<String, Float>?>(null)
    val message = mutableStateOf<String?>(null)
    val metronomeOn = mutableStateOf(false)
    val beat = mutableStateOf(-1)
    /** Whether the on-screen pedal button holds the sustain pedal. */
    val pedalButton = mutableStateOf(false)
    val midiDevice = mutableStateOf<String?>(null)
    val bluetoothProblem = mutableStateOf<String?>(null)
    val bluetoothFound = mutableStateOf<List<FoundMidiDevice>>(emptyList())
    val bluetoothScanning = mutableStateOf(false)

    private var recordStart = 0L
    private val takeEvents = ArrayList<NoteEvent>()
    private var playback: Job? = null
    private val taps = ArrayList<Long>()

    init {
        synth.onBeat = { beat.value = it }
        scanner.onScanFailed = { message.value = "Bluetooth search failed." }
        viewModelScope.launch { scanner.found.collect { bluetoothFound.value = it } }
        viewModelScope.launch { scanner.scanning.collect { bluetoothScanning.value = it } }
        viewModelScope.launch {
            val loaded = repository.flow.first()
            settings.value = loaded
            apply(loaded)
            scrollTo(layout.whiteIndexOf(Notes.MIDDLE_C) - loaded.visibleKeys / 2f)
        }
        refresh()
    }

    // ── playing ──────────────────────────────────────────────────────────

    /** A key goes down: the note sounds transposed, with the current instrument. */
    fun noteOn(note: Int, velocity: Int = 100) {
        val sounding = note + settings.value.transpose
        holders.press(note, sounding)
        synth.noteOn(sounding, velocity)
        record(NoteEvent(0, sounding, velocity.coerceIn(1, 127), settings.value.instrumentId))
        showPressed()
    }

    /** A key comes up: the note it started ends once nothing else holds it. */
    fun noteOff(note: Int) {
        holders.release(note)?.let {
            synth.noteOff(it)
            record(NoteEvent(0, it, 0))
        }
        showPressed()
    }

    fun setSustain(source: SustainSources.Source, down: Boolean) {
        val was = sustainSources.isDown()
        val now = sustainSources.set(source, down)
        if (source == SustainSources.Source.BUTTON) pedalButton.value = down
        if (now != was) {
            synth.sustain = now
            if (source != SustainSources.Source.PLAYBACK) record(NoteEvent(0, NoteEvent.PEDAL, if (now) 127 else 0))
        }
    }

    private fun showPressed() {
        pressed.value = holders.keys + holders.playbackNotes
    }

    private fun releaseAll() {
        for (key in holders.keys.toList()) {
            while (key in holders.keys) holders.release(key)?.let(synth::noteOff)
        }
        for (source in SustainSources.Source.entries) setSustain(source, false)
        showPressed()
    }

    // ── settings ─────────────────────────────────────────────────────────

    /** Applies [change] to the settings at once and saves the result (debounced). */
    fun updateSettings(change: (Settings) -> Settings) {
        val s = change(settings.value)
        settings.value = s
        apply(s)
        saver.submit(s)
    }

    private fun apply(s: Settings) {
        synth.volume = s.volume
        synth.reverbLevel = s.reverb
        synth.tuningA4 = s.tuning.toDouble()
        synth.instrument = Instruments.byId(s.instrumentId)
        synth.bpm = s.bpm
        synth.beatsPerBar = s.beatsPerBar
        synth.metronomeVolume = s.metronomeVolume
        scrollTo(viewStart.value)
    }

    /** Scrolls the keyboard, keeping the visible keys inside it. */
    fun scrollTo(start: Float) {
        val last = (layout.whiteCount - settings.value.visibleKeys).coerceAtLeast(0)
        viewStart.value = start.coerceIn(0f, last.toFloat())
    }

    fun scrollBy(whiteKeys: Float) = scrollTo(viewStart.value + whiteKeys)

    // ── metronome ────────────────────────────────────────────────────────

    fun toggleMetronome() {
        metronomeOn.value = !metronomeOn.value
        synth.metronomeOn = metronomeOn.value
        if (!metronomeOn.value) beat.value = -1
    }

    /** Sets the tempo from the average interval of the recent taps. */
    fun tapTempo() {
        val now = SystemClock.uptimeMillis()
        if (taps.isNotEmpty() && now - taps.last() > TAP_RESET_MS) taps.clear()
        taps.add(now)
        if (taps.size > TAPS) taps.removeAt(0)
        if (taps.size < 2) return
        val interval = (taps.last() - taps.first()) / (taps.size - 1).toFloat()
        val bpm = (60_000f / interval).toInt().coerceIn(MIN_BPM, MAX_BPM)
        updateSettings { it.copy(bpm = bpm) }
    }

    // ── recording and the library ────────────────────────────────────────

    fun toggleRecording() {
        if (!recording.value) {
            takeEvents.clear()
            recordStart = SystemClock.uptimeMillis()
            recording.value = true
            // A pedal already down is part of the take from its start.
            if (sustainSources.isDown()) record(NoteEvent(0, NoteEvent.PEDAL, 127))
            return
        }
        recording.value = false
        val duration = SystemClock.uptimeMillis() - recordStart
        // Notes and the pedal still down end with the take.
        val open = HashMap<Int, Int>()
        for (e in takeEvents) open[e.note] = e.velocity
        for ((note, velocity) in open) if (velocity > 0) takeEvents.add(NoteEvent(duration, note, 0))
        if (takeEvents.none { it.velocity > 0 && it.note != NoteEvent.PEDAL }) return
        val s = settings.value
        val take = Recording(
            UUID.randomUUID().toString(), "Take ${recordings.value.size + 1}", System.currentTimeMillis(),
            duration, ArrayList(takeEvents), s.instrumentId, s,
        )
        viewModelScope.launch {
            try {
                store.save(take)
                lastTake.value = take
            } catch (e: IOException) {
                message.value = "Couldn't save the recording."
            }
            refresh()
        }
    }

    private fun record(e: NoteEvent) {
        if (recording.value) takeEvents.add(e.copy(timeMs = SystemClock.uptimeMillis() - recordStart))
    }

    private fun refresh() {
        viewModelScope.launch { recordings.value = store.list() }
    }

    fun togglePlayback(rec: Recording) {
        val same = playingId.value == rec.id
        stopPlayback()
        if (same) return
        playingId.value = rec.id
        progress.value = 0f
        playback = viewModelScope.launch {
            val start = SystemClock.uptimeMillis()
            val length = maxOf(rec.durationMs, 1L)
            for (e in rec.events.sortedBy { it.timeMs }) {
                // Progress moves on between events too.
                while (true) {
                    val now = SystemClock.uptimeMillis() - start
                    if (now >= e.timeMs) break
                    progress.value = now.toFloat() / length
                    delay(minOf(e.timeMs - now, PROGRESS_STEP_MS))
                }
                when {
                    e.note == NoteEvent.PEDAL -> setSustain(SustainSources.Source.PLAYBACK, e.velocity > 0)
                    e.velocity > 0 -> {
                        holders.playbackPress(e.note)
                        synth.noteOn(e.note, e.velocity, Instruments.byId(rec.instrumentFor(e) ?: settings.value.instrumentId))
                    }
                    else -> holders.playbackRelease(e.note)?.let(synth::noteOff)
                }
                showPressed()
            }
            progress.value = 1f
            delay(maxOf(0L, rec.durationMs - (SystemClock.uptimeMillis() - start)))
            stopPlayback()
        }
    }

    private fun stopPlayback() {
        playback?.cancel()
        playback = null
        for (note in holders.playbackNotes.toList()) holders.playbackRelease(note)?.let(synth::noteOff)
        setSustain(SustainSources.Source.PLAYBACK, false)
        playingId.value = null
        progress.value = null
        showPressed()
    }

    fun rename(rec: Recording, name: String) {
        viewModelScope.launch {
            store.save(rec.copy(name = name.trim().ifEmpty { rec.name }))
            refresh()
        }
    }

    fun delete(rec: Recording) {
        if (playingId.value == rec.id) stopPlayback()
        viewModelScope.launch {
            store.delete(rec.id)
            refresh()
        }
    }

    /** Writes [rec] as a .mid file to share; null after a failure, which becomes a message. */
    suspend fun exportMidi(rec: Recording): File? = try {
        store.exportMidi(rec)
    } catch (e: IOException) {
        message.value = "Couldn't export the MIDI file."
        null
    }

    /** Renders [rec] to an .m4a file to share, reporting progress; null after a failure. */
    suspend fun exportAudio(rec: Recording): File? {
        audioExport.value = rec.id to 0f
        return try {
            store.exportAudio(rec, settings.value) { audioExport.value = rec.id to it }
        } catch (e: IOException) {
            message.value = "Couldn't export the audio."
            null
        } finally {
            audioExport.value = null
        }
    }

    /** Reads a picked .mid file into a new recording. */
    fun importMidi(uri: Uri) {
        viewModelScope.launch {
            try {
                val bytes = withContext(Dispatchers.IO) {
                    getApplication<Application>().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                } ?: throw IOException("can't open")
                val midi = MidiFileReader.read(bytes)
                val name = midi.trackName
                    ?: uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.')
                    ?: "Imported"
                store.save(Recording(UUID.randomUUID().toString(), name, System.currentTimeMillis(), midi.durationMs, midi.events))
                refresh()
            } catch (e: IOException) {
                message.value = "That file could not be read as MIDI."
            }
        }
    }

    // ── MIDI keyboards ───────────────────────────────────────────────────

    val bluetoothPermissions: Array<String> get() = BluetoothMidiScanner.PERMISSIONS

    fun hasBluetoothPermissions() = scanner.hasPermissions()

    /** Starts a scan; the reason it can't run, or null. */
    fun scanBluetooth(): String? = scanner.problem() ?: run {
        scanner.start()
        null
    }

    fun connectBluetooth(device: FoundMidiDevice) {
        scanner.stop()
        scanner.device(device.address)?.let { midi.openBluetooth(it, device.name) }
    }

    // ── messages and the app's life ──────────────────────────────────────

    fun messageShown() {
        message.value = null
    }

    fun onForeground() {
        synth.start()
        midi.start()
    }

    fun onBackground() {
        stopPlayback()
        releaseAll()
        if (recording.value) toggleRecording()
        scanner.stop()
        midi.stop()
        synth.stop()
        saver.flush()
    }

    override fun onCleared() {
        midi.stop()
        synth.stop()
    }

    companion object {
        private const val SAVE_DELAY_MS = 500L
        private const val PROGRESS_STEP_MS = 50L
        private const val TAPS = 4
        private const val TAP_RESET_MS = 2000L
        private const val MIN_BPM = 20
        private const val MAX_BPM = 300

        /** Scan codes (the key's place, whatever the layout) to notes; see the README. */
        private val BY_SCAN_CODE = mapOf(
            // Lower rows: Z S X D C V G B H N J M , L . ; / from C3.
            44 to 48, 31 to 49, 45 to 50, 32 to 51, 46 to 52, 47 to 53, 34 to 54, 48 to 55,
            35 to 56, 49 to 57, 36 to 58, 50 to 59, 51 to 60, 38 to 61, 52 to 62, 39 to 63, 53 to 64,
            // Upper rows: Q 2 W 3 E R 5 T 6 Y 7 U I 9 O 0 P [ = ] from C4.
            16 to 60, 3 to 61, 17 to 62, 4 to 63, 18 to 64, 19 to 65, 6 to 66, 20 to 67, 7 to 68,
            21 to 69, 8 to 70, 22 to 71, 23 to 72, 10 to 73, 24 to 74, 11 to 75, 25 to 76, 26 to 77,
            13 to 78, 27 to 79,
        )

        /** The same keys by key code, for keys that report no scan code. */
        private val BY_KEY_CODE = mapOf(
            KeyEvent.KEYCODE_Z to 48, KeyEvent.KEYCODE_S to 49, KeyEvent.KEYCODE_X to 50, KeyEvent.KEYCODE_D to 51,
            KeyEvent.KEYCODE_C to 52, KeyEvent.KEYCODE_V to 53, KeyEvent.KEYCODE_G to 54, KeyEvent.KEYCODE_B to 55,
            KeyEvent.KEYCODE_H to 56, KeyEvent.KEYCODE_N to 57, KeyEvent.KEYCODE_J to 58, KeyEvent.KEYCODE_M to 59,
            KeyEvent.KEYCODE_COMMA to 60, KeyEvent.KEYCODE_L to 61, KeyEvent.KEYCODE_PERIOD to 62,
            KeyEvent.KEYCODE_SEMICOLON to 63, KeyEvent.KEYCODE_SLASH to 64,
            KeyEvent.KEYCODE_Q to 60, KeyEvent.KEYCODE_2 to 61, KeyEvent.KEYCODE_W to 62, KeyEvent.KEYCODE_3 to 63,
            KeyEvent.KEYCODE_E to 64, KeyEvent.KEYCODE_R to 65, KeyEvent.KEYCODE_5 to 66, KeyEvent.KEYCODE_T to 67,
            KeyEvent.KEYCODE_6 to 68, KeyEvent.KEYCODE_Y to 69, KeyEvent.KEYCODE_7 to 70, KeyEvent.KEYCODE_U to 71,
            KeyEvent.KEYCODE_I to 72, KeyEvent.KEYCODE_9 to 73, KeyEvent.KEYCODE_O to 74, KeyEvent.KEYCODE_0 to 75,
            KeyEvent.KEYCODE_P to 76, KeyEvent.KEYCODE_LEFT_BRACKET to 77, KeyEvent.KEYCODE_EQUALS to 78,
            KeyEvent.KEYCODE_RIGHT_BRACKET to 79,
        )

        /** The note a computer key plays, by scan code when it has one, else by key code; null if none. */
        fun keyForPhysicalKey(scanCode: Int, keyCode: Int): Int? =
            if (scanCode > 0) BY_SCAN_CODE[scanCode] else BY_KEY_CODE[keyCode]
    }
}
