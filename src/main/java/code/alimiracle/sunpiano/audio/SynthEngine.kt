package code.alimiracle.sunpiano.audio

import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log

import code.alimiracle.sunpiano.music.Notes

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tanh

/**
 * Polyphonic wavetable piano synth.
 *
 * Audio thread is a single high-priority render loop. UI/MIDI threads only push small
 * commands onto a lock-free queue. The render loop drains it once per block,
 * so it never contends with the callbacks.
 *
 * Each note: band-limited wavetable with an optional FM modulator, an optional detuned
 * second oscillator, a lowpass "hammer" brightness ramp, velocity-dependent gain and
 * brightness, sustain pedal, equal-power stereo spread by pitch.
 */
class SynthEngine(private val openOutput: (sampleRate: Int) -> AudioOutput = ::AudioTrackOutput) {

    companion object {
        private const val TAG = "SynthEngine"
        const val TABLE = 2048   // wavetable length (power of two)
        const val BLOCK = 256    // render quantum (samples/channel)
        const val MAX_VOICES = 24 // sounding (non-fading) voices before one is stolen

        private const val TWO_PI = 6.2831855f
        private const val MAX_FM_INC = 0.45f   // skip FM above this phase increment (aliasing guard)
        private const val STEAL_FADE_S = 0.005f // fade a stolen voice over ~5 ms
        private const val FADE_SLOTS = 8       // extra pool slots for voices fading out after a steal
        private const val ATTACK = 0
        private const val DECAY = 1
        private const val RELEASE = 2

        // Wavetables are built in one-octave bands; each band's harmonic count is
        // capped by the band's top note, not by MIDI note 127.
        private const val BANDS = 11
        private const val RETRY_DELAY_MS = 200L

        // Tables are built on ONE low-priority daemon worker thread. buildNow puts a
        // build at the head of the queue, buildLater at its tail. The executor starts
        // eagerly so its first build is as fast as every later one.
        private val tableQueue = LinkedBlockingDeque<Runnable>()
        private val tableBuilder = ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, tableQueue, SynthThreadFactory(),
        ).also { it.prestartAllCoreThreads() }

        @JvmStatic fun newTableThread(r: Runnable): Thread =
            Thread(r, "pan-tables").apply {
                // Daemon status keeps pending builds from holding the process open.
                isDaemon = true
                priority = Thread.MIN_PRIORITY
            }

        @JvmStatic fun prebuildBank(engine: SynthEngine, instrument: Instrument) { engine.bankFor(instrument) }

        @JvmStatic fun applyWantedBank(engine: SynthEngine, instrument: Instrument) {
            val tables = engine.bankFor(instrument)
            // Never swap the default to a sound a later instrument change already overrode:
            // two completing builds, either order, converge on the LAST request.
            synchronized(engine.bankLock) { if (engine.wanted === instrument) engine.bank = tables }
        }

        /**
         * The deque is unbounded, so these offers always succeed.
         */
        private fun buildLater(runnable: Runnable): Boolean =
            tableQueue.offerLast(runnable)
        private fun buildNow(runnable: Runnable): Boolean =
            tableQueue.offerFirst(runnable)
    }

    // ── live parameters (volatile; read by the render loop per block) ───
    @Volatile var volume: Float = 0.8f
    @Volatile private var running = false

    /** 0..1 studio reverb send. 0 disables the reverb entirely (true bypass). */
    @Volatile var reverbLevel: Float = 0.25f

    // ── host clock + metronome ──────────────────────────────────────────
    @Volatile var tuningA4: Double = 440.0 // A4 reference (Hz)
    @Volatile var bpm: Int = 100
    @Volatile var beatsPerBar: Int = 4
    @Volatile var metronomeVolume: Float = 0.6f
    @Volatile var metronomeOn: Boolean = false

    /** Called from the render thread with the beat index (0 = downbeat) on every click. */
    @Volatile var onBeat: ((beat: Int) -> Unit)? = null

    /**
     * Clamped so buffer and period arithmetic stays within a known range.
     */
    val sampleRate: Int =
        AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC).coerceIn(22050, 96000)

    /** Sine table (with two guard samples) for vibrato/FM and a voice's initial table. */
    private val sineTable: FloatArray = FloatArray(TABLE + 2) { i ->
        sin(i * (2 * PI) / TABLE).toFloat()
    }

    // A bank = one instrument's harmonic wavetables (immutable once built), so swapping
    // the sound is a single reference handoff and instant on repeat.
    class Bank(val instrument: Instrument, val tables: Array<FloatArray>)

    // ── lock-free command queue (producers = UI/MIDI, consumer = render loop) ──
    sealed interface Cmd
    class On(val note: Int, val velocity: Int, val instrument: Instrument?, val tuningA4: Double?) : Cmd
    class Off(val note: Int) : Cmd
    class Pedal(val down: Boolean) : Cmd
    object AllOff : Cmd
    private val commands = ConcurrentLinkedQueue<Cmd>()

    // Built banks, shared by every build request.
    private val bankCache = ConcurrentHashMap<String, Bank>()
    /**
     * Built synchronously on the constructing thread. bankFor reads bankCache and sampleRate,
     * which Kotlin has already initialized only because they are declared above this line.
     */
    @Volatile private var bank: Bank = bankFor(Instruments.GRAND)
    private val bankLock = Any()
    private var wanted: Instrument? = Instruments.GRAND // the last requested sound

    init {
        // Prepare every catalog sound in the background so each later pick is instant.
        for (instrument in Instruments.ALL) buildLater(InstrumentTask(this, instrument, 0))
    }

    /**
     * Lags a pending instrument change until its build completes.
     */
    val currentInstrument: Instrument get() = bank.instrument

    /** True once an instrument's tables are built. */
    fun isReady(instrument: Instrument): Boolean = bankCache.containsKey(instrument.id)

    /**
     * The 8 extra slots hold stolen voices while they fade.
     */
    private val voices = Array(MAX_VOICES + FADE_SLOTS) { Voice() }
    private val reverb = Reverb(sampleRate)
    private var thread: Thread? = null

    // ── UI-thread API (enqueue only; never touches voices directly) ─────
    fun noteOn(note: Int, velocity: Int = 100, instrument: Instrument? = null, tuningA4: Double? = null) {
        // The velocity floor of 1 keeps vel above zero in Voice.start.
        if (note in 0..127) commands.add(On(note, velocity.coerceIn(1, 127), instrument, tuningA4))
    }

    fun noteOff(note: Int) {
        if (note in 0..127) commands.add(Off(note))
    }

    fun allNotesOff() { commands.add(AllOff) }

    /** Switches the sound. The new bank is built off the audio thread and handed over
     *  atomically; the old one keeps sounding meanwhile. Already built → instant. */
    var instrument: Instrument
        get() = currentInstrument
        set(instrument) {
            synchronized(bankLock) {
                wanted = instrument
                val cached = bankCache[instrument.id]
                if (cached != null) {
                    bank = cached
                    return
                }
            }
            // Jumps ahead of the background prebuilds queued by init.
            buildNow(InstrumentTask(this, instrument, 1))
        }

    @Synchronized fun start() {
        if (running) return
        // push current pedal state, then spin up the render thread
        commands.add(Pedal(sustainRequested))
        running = true
        thread = Thread({ renderLoop() }, "pan-synth").also { it.start() }
    }
    @Synchronized fun stop() {
        if (!running) return
        running = false
        thread?.join(1000)
        thread = null
        commands.clear()
        for (v in voices) v.active = false
        pedalDown = false
        reverb.clear()
        clickEnv = 0f
    }

    @Volatile private var sustainRequested = false
    var sustain: Boolean
        get() = sustainRequested
        set(down) { sustainRequested = down; commands.add(Pedal(down)) }

    // ── render-thread state (touched only inside renderLoop) ─────────
    private var pedalDown = false
    private val mixL = FloatArray(BLOCK)
    private val mixR = FloatArray(BLOCK)

    // ════════════════════════════════════════════════════════════════════
    //  Render loop
    // ════════════════════════════════════════════════════════════════════

    /**
     * Owns the audio output and survives loss of it: on a write failure or an
     * IllegalStateException it releases the output, keeps rendering for a short while
     * without one, and opens a new output. The loop ends only when [stop] clears [running].
     */
    private fun renderLoop() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
        val block = FloatArray(BLOCK * 2)   // interleaved L/R
        var reopening = false
        while (running) {
            val output = try {
                openOutput(sampleRate).also { if (reopening) Log.i(TAG, "audio output rebuilt") }
            } catch (e: Exception) {
                Log.w(TAG, "could not create audio output, retrying", e)
                // Keeps applying commands and advancing envelopes and the metronome so time keeps
                // moving while there is no device.
                renderWithoutOutput(block, RETRY_DELAY_MS)
                continue
            }
            reopening = true
            try {
                output.play()
                while (running) {
                    renderBlock(block)
                    // pacing comes from the output's blocking write
                    val wrote = output.write(block)
                    // A negative return is an error code from the output.
                    if (wrote < 0) {
                        Log.w(TAG, "audio output failed (error $wrote), rebuilding it")
                        break
                    }
                }
            } catch (e: IllegalStateException) {
                Log.w(TAG, "audio output failed, rebuilding it", e)
            } finally {
                // stop can throw if play never succeeded. release still runs either way.
                try { output.stop() } catch (_: IllegalStateException) {}
                output.release()
            }
            // Backs off before the next open attempt so a failing device is not retried in a tight
            // loop.
            if (running) renderWithoutOutput(block, RETRY_DELAY_MS)
        }
    }

    /** Drain the command queue, mix all voices, soft-clip, and write interleaved floats. */
    fun renderBlock(out: FloatArray) {
            // 1) apply queued commands (note on/off, pedal, all-off)
            drainCommands()

            // 2) mix: voices + metronome click, then the optional reverb send
            java.util.Arrays.fill(mixL, 0f); java.util.Arrays.fill(mixR, 0f)
            for (v in voices) if (v.active) v.render(mixL, mixR, BLOCK)
            renderMetronome(mixL, mixR)

            // For example, volume 0.8 becomes 0.64.
            val vol = volume * volume                       // squared for a perceptual volume curve
            val wet = reverbLevel
            val reverbOn = wet > 0.001f                     // true bypass when the knob is off
            for (i in 0 until BLOCK) {
                var l = mixL[i]; var r = mixR[i]
                if (reverbOn) { reverb.process(l, r); l += reverb.outL * wet; r += reverb.outR * wet }
                out[i * 2]     = softClip(l * vol)
                out[i * 2 + 1] = softClip(r * vol)
            }
    }

    /** Pull every pending command off the queue and apply it to voices. */
    private fun drainCommands() {
        while (true) {
            val cmd = commands.poll() ?: break
            when (cmd) {
                is On -> startNote(cmd.note, cmd.velocity, cmd.instrument, cmd.tuningA4 ?: tuningA4)
                is Off -> voices.firstOrNull { it.active && it.held && it.note == cmd.note }?.release(pedalDown)
                is Pedal -> {
                    pedalDown = cmd.down
                    if (!cmd.down) for (v in voices) if (v.active) v.pedalUp()
                }
                AllOff -> for (v in voices) if (v.active) v.kill()
            }
        }
    }

    private var orderCounter = 0L

    /** Allocate (or steal) a voice for [note] and start its attack. */
    private fun startNote(note: Int, velocity: Int, instrument: Instrument?, tuningNow: Double) {
        // Re-striking a key never stacks two copies on top of each other: if the note
        // is already sounding (held or merely ringing under the pedal), restart that
        // same voice — the new hammer hit on the same string.
        val bank = instrument?.let { bankCache[it.id] } ?: this.bank
        // Matches released voices too, so a pedal-held ring is restarted rather than doubled.
        // Fading (stolen) voices are excluded.
        var v = voices.firstOrNull { it.active && !it.fading && it.note == note }
        if (v == null) {
            // Fade-steal: if real (non-fading) strings are at the cap, take the quietest
            // released string, else the oldest one, and fade it over STEAL_FADE_S
            // instead of hard-jumping its envelope — no click on a chord/pedal storm.
            if (voices.count { it.active && !it.fading } >= MAX_VOICES) {
                val sounding = voices.filter { it.active && !it.fading }
                val victim = sounding.filter { it.stage == RELEASE }.minByOrNull { it.env }
                    ?: sounding.minByOrNull { it.order }!!
                victim.fadeOut()
            }
            // If all 32 slots are busy, the quietest one is cut off without a fade.
            v = voices.firstOrNull { !it.active }
                ?: voices.minByOrNull { it.env }!!.also { it.active = false }
        }
        orderCounter++
        v.start(note, velocity, bank, sampleRate, Notes.frequency(note, tuningNow).toFloat(), orderCounter)
    }

    // ── metronome click state (render-thread only) ──────────────────────
    private var metroBeat = -1
    private var metroCount = 0     // samples until the next click
    private var metroPeriod = 0
    private var wasMetro = false
    private var clickPhase = 0f
    private var clickInc = 0f
    private var clickEnv = 0f
    private var clickAmp = 0f

    /** Adds the metronome clicks (accented downbeat) to the mix and reports each beat. */
    private fun renderMetronome(outL: FloatArray, outR: FloatArray) {
        val on = metronomeOn
        // switching on restarts the bar: the next sample clicks the downbeat
        if (on && !wasMetro) {
            metroCount = 0
            metroBeat = -1
        }
        wasMetro = on
        if (!on && clickEnv < 0.001f) return   // off and no click tail left → skip
        // For example, 48000 Hz at 100 bpm gives 28800 samples per beat.
        val period = (sampleRate * 60.0 / bpm.coerceIn(20, 300)).toInt()
        // a tempo change rescales the time left until the next click
        if (period != metroPeriod) {
            // Multiplied as Long because the product can overflow Int: at 96000 Hz and 20 bpm the
            // period is 288000 samples, and 288000 × 288000 ≈ 8.3e10, well above Int's 2.1e9.
            if (metroPeriod > 0) metroCount = ((metroCount.toLong() * period) / metroPeriod).toInt()
            metroPeriod = period
        }
        // A 12 ms time constant for the click decay.
        val decay = exp(-1f / (sampleRate * 0.012f))

        for (i in 0 until BLOCK) {
            if (on && metroCount <= 0) {
                var nb = metroBeat + 1
                // The floor of 1 avoids a zero-length bar. A smaller beatsPerBar set mid-bar wraps
                // to the downbeat on the next click.
                if (nb >= beatsPerBar.coerceAtLeast(1)) nb = 0
                metroBeat = nb
                val accent = metroBeat == 0
                clickInc = (if (accent) 1500f else 1000f) / sampleRate
                clickAmp = if (accent) 0.5f else 0.35f
                clickEnv = 1f
                clickPhase = 0f
                onBeat?.invoke(metroBeat)
                metroCount = period
            }
            // Counts only while on, so the click tail can finish after switching off without
            // advancing the bar.
            if (on) metroCount--
            if (clickEnv > 0.001f) {
                val s = sin(clickPhase * TWO_PI) * clickEnv * clickAmp * metronomeVolume
                clickPhase += clickInc; if (clickPhase >= 1f) clickPhase -= 1f
                clickEnv *= decay
                outL[i] += s; outR[i] += s
            }
        }
    }

    /** Keeps rendering (and applying commands) while no audio output is available, then waits [ms]. */
    private fun renderWithoutOutput(out: FloatArray, ms: Long) {
        // For example, 48000 Hz × 200 ms / 1000 / 256 = 37 blocks.
        val blocks = (sampleRate * ms / 1000 / BLOCK).toInt().coerceAtLeast(1)
        for (b in 0 until blocks) {
            if (!running) return
            renderBlock(out)
        }
        pause(ms)
    }

    private fun pause(ms: Long) {
        try { Thread.sleep(ms) } catch (_: InterruptedException) {}
    }

    // ════════════════════════════════════════════════════════════════════
    //  Soft clipper — identity below the knee, smooth asymptote to ±1.
    //  Keeps overs from stacked voices clean instead of hard-clipping.
    // ════════════════════════════════════════════════════════════════════
    private fun softClip(x: Float): Float {
        val a = abs(x)
        if (a < 0.7f) return x
        // Continuous with the identity at 0.7. For example, input 1.0 gives tanh(1) × 0.3 + 0.7 ≈
        // 0.93, and output never reaches ±1.
        val k = tanh((a - 0.7f) / 0.3f) * 0.3f + 0.7f
        return if (x < 0) -k else k
    }

    // ════════════════════════════════════════════════════════════════════
    //  Wavetable builder — one normalized table per octave band, harmonics
    //  capped so the band's top note stays below the aliasing limit.
    // ════════════════════════════════════════════════════════════════════

    private fun buildTables(instrument: Instrument, sr: Int): Array<FloatArray> {
        val tables = Array(BANDS) { FloatArray(0) }
        for (b in 0 until BANDS) {
            // top sounding note of this octave band (11,23,…,127)
            val top = minOf(b * 12 + 11, 127)
            // highest harmonic that stays below 0.45·sr at the top note, with a 5% margin
            val cap = (sr * 0.45) / (Notes.frequency(top) * 1.05)
            // Throws if harmonics is empty, because coerceIn rejects a range whose minimum exceeds
            // its maximum.
            val maxH = cap.toInt().coerceIn(1, instrument.harmonics.size)
            // Starting above zero keeps the normalizing divide finite when every harmonic
            // amplitude is zero.
            var m1 = 1e-6f
            val t = FloatArray(TABLE + 2)
            for (i in 0 until TABLE) {
                var s = 0.0
                for (h in 0 until maxH) {
                    val amp = instrument.harmonics[h]
                    if (amp != 0f) s += amp * sin((h + 1) * (2 * PI) * i / TABLE)
                }
                t[i] = s.toFloat(); if (abs(t[i]) > m1) m1 = abs(t[i])
            }
            for (i in 0 until TABLE) t[i] /= m1
            // Guard samples let lookup interpolate past the last index without wrapping.
            t[TABLE] = t[0]; t[TABLE + 1] = t[1]
            tables[b] = t
        }
        return tables
    }

    /**
     * Concurrent calls for the same id may each build tables, but putIfAbsent keeps the first
     * result, so every caller shares one Bank per id.
     */
    private fun bankFor(instrument: Instrument): Bank =
        bankCache.getOrPut(instrument.id) {
            Bank(instrument, buildTables(instrument, sampleRate))
        }

    private fun wrap(x: Float): Float = x - floor(x)

    // ════════════════════════════════════════════════════════════════════
    //  Voice
    // ════════════════════════════════════════════════════════════════════
    inner class Voice {
        var active = false
        var note = 0
        var order = 0L           // start sequence number; lowest = oldest
        var held = false
        var sustained = false
        var fading = false       // fade-stolen: ride the short release to silence, then deactivate
        var stage = ATTACK
        var env = 0f

        private var table = sineTable
        private var panL = 1f; private var panR = 1f
        private var gain = 0f
        private var lp = 0f
        private var attackInc = 0f; private var decayCoef = 0f; private var releaseCoef = 0f
        private var sustainLevel = 0f

        private var phase1 = 0f; private var inc1 = 0f
        private var second = false; private var phase2 = 0f; private var inc2 = 0f
        private var fm = false; private var phaseM = 0f; private var incM = 0f
        private var fmAmp = 0f; private var fmCoef = 0f
        private var vibPhase = 0f; private var vibInc = 0f; private var vibDepth = 0f

        private var bright = 1f; private var brightEnd = 1f; private var brightStep = 0f

        /** Key released: keeps ringing while the pedal is down, otherwise enters release. */
        fun release(padHeld: Boolean) {
            held = false
            if (padHeld) sustained = true else stage = RELEASE
        }
        /** Stolen: fade out fast over ~STEAL_FADE_S, then deactivate. */
        fun fadeOut() {
            fading = true; held = false; sustained = false
            stage = RELEASE
            // The 5 ms is a time constant. At 48 kHz the coefficient is exp(-1/240) ≈ 0.9958, and
            // falling from full level to the 1e-4 cutoff takes about 9.2 time constants (~46 ms).
            releaseCoef = exp(-1f / (sampleRate * STEAL_FADE_S))
        }
        /** All-notes-off: release regardless of key or pedal. */
        fun kill() { held = false; sustained = false; stage = RELEASE }
        fun pedalUp() { if (sustained && !held) { sustained = false; stage = RELEASE } }

        fun start(note: Int, velocity: Int, bank: Bank, sr: Int, startHz: Float, order: Long) {
            val instrument = bank.instrument
            val firstUse = !active
            val vel = velocity / 127f
            this.note = note; this.order = order; active = true
            fading = false; held = true; sustained = false; stage = ATTACK
            // Notes 0..127 map to bands 0..10. The clamp covers any other value.
            table = bank.tables[(note / 12).coerceIn(0, BANDS - 1)]
            // A re-struck voice keeps its envelope, filter state and phases so the restart does
            // not click. Only a free slot starts from silence, with random phases so stacked notes
            // do not start in phase.
            if (firstUse) { env = 0f; lp = 0f; phase1 = Math.random().toFloat(); phase2 = Math.random().toFloat(); phaseM = 0f; vibPhase = 0f }

            attackInc = 1f / (max(instrument.attack, 0.001f) * sr)
            // lower notes decay more slowly
            val stretch = 2f.pow((60 - note) / 30f).coerceIn(0.25f, 3.0f)
            decayCoef = exp(-1f / (instrument.decay * stretch * sr))
            releaseCoef = exp(-1f / (max(instrument.release, 0.005f) * sr))
            sustainLevel = instrument.sustain

            // Velocity 127 gives 0.2. The 0.02 floor keeps the softest hits at 0.004 instead of
            // near silence.
            gain = vel.pow(1.4f).coerceAtLeast(0.02f) * 0.2f
            // Note 60 sits at π/4, where cos and sin are both ≈ 0.707 (equal power). The angle is
            // clamped at ±48 semitones, and higher notes lean right.
            val angle = (((note - 60) / 48f).coerceIn(-1f, 1f) * 0.35f + 1f) * (PI.toFloat() / 4f)
            panL = cos(angle); panR = sin(angle)

            inc1 = startHz / sr
            second = instrument.detuneCents != 0f
            inc2 = inc1 * 2f.pow(instrument.detuneCents / 1200f)

            incM = instrument.fmRatio * startHz / sr
            fm = instrument.fmIndex > 0f && incM < MAX_FM_INC          // aliasing guard
            // Phase is counted in cycles, not radians, so the modulation index is divided by 2π.
            fmAmp = (0.4f + vel * 0.6f) * instrument.fmIndex / TWO_PI   // convert to phase-dev
            fmCoef = exp(-1f / (max(instrument.fmDecay, 0.005f) * sr))

            vibInc = instrument.vibratoHz / sr
            // 0.693 ≈ ln 2, the small-angle form of 2^(c/1200) - 1. For example, 10 cents gives
            // about 0.0058.
            vibDepth = instrument.vibratoCents / 1200f * 0.693f // cents → approx. relative frequency deviation
            // The pitch factor only brightens notes above 60 (note 84 doubles it). Lower notes are
            // not darkened, and the result is capped at 1 (filter fully open).
            bright = minOf(1f, (0.45f + vel * 0.55f) * instrument.brightStart * 2f.pow((note - 60) / 24f).coerceAtLeast(1f))
            brightEnd = minOf(1f, instrument.brightEnd * 2f.pow((note - 60) / 24f).coerceAtLeast(1f))
            // A linear ramp over brightTime seconds. A zero time leaves brightness at its starting
            // value.
            brightStep = if (instrument.brightTime > 0f) (brightEnd - bright) / (instrument.brightTime * sr) else 0f
        }

        fun render(outL: FloatArray, outR: FloatArray, n: Int) {
            for (i in 0 until n) {
                // envelope
                when (stage) {
                    ATTACK -> { env += attackInc; if (env >= 1f) { env = 1f; stage = DECAY } }
                    DECAY -> { env = sustainLevel + (env - sustainLevel) * decayCoef }
                    else -> { env *= releaseCoef; if (env < 1e-4f) { active = false; return } }
                }

                // vibrato
                val vib = if (vibDepth > 0f) { vibPhase += vibInc; if (vibPhase >= 1f) vibPhase -= 1f; 1f + vibDepth * lookup(sineTable, vibPhase) } else 1f

                // FM modulator
                val mod = if (fm) {
                    phaseM += incM; phaseM -= floor(phaseM)
                    fmAmp *= fmCoef
                    fmAmp * lookup(sineTable, phaseM)
                } else 0f

                // phase1 + mod can leave [0, 1) in either direction because mod is signed, so wrap
                // folds it back. For example, -0.2 becomes 0.8.
                var sample = lookup(table, wrap(phase1 + mod))
                phase1 += inc1 * vib; if (phase1 >= 1f) phase1 -= 1f
                if (second) {
                    sample = 0.5f * (sample + lookup(table, wrap(phase2 + mod)))
                    phase2 += inc2 * vib; if (phase2 >= 1f) phase2 -= 1f
                }

                // brightness ramp
                if (brightStep != 0f) {
                    bright += brightStep
                    if ((brightStep > 0f && bright >= brightEnd) || (brightStep < 0f && bright <= brightEnd)) {
                        bright = brightEnd; brightStep = 0f
                    }
                }
                // A one-pole lowpass. A coefficient of 1 passes the sample unchanged; smaller
                // values darken it.
                lp += (sample - lp) * bright

                val sOut = lp * env * gain
                outL[i] += sOut * panL
                outR[i] += sOut * panR
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════
    //  Stereo studio reverb — 4 combs + 3 allpasses per channel (Freeverb-style),
    //  with slightly offset delays per channel for stereo width. Render-thread
    //  only. Produces the WET signal; the caller adds it scaled by reverbLevel.
    // ════════════════════════════════════════════════════════════════════
    class Reverb(sampleRate: Int) {
        // lengths tuned for 44.1 kHz, scaled to the engine's actual rate
        private val sizeScale = sampleRate / 44100f
        class Comb(size: Int) {
            val buf = FloatArray(size); var idx = 0; var store = 0f
            fun process(x: Float, feedback: Float, damp: Float): Float {
                val out = buf[idx]
                // store carries the filter state between calls. damp near 1 darkens the tail.
                store = out * (1f - damp) + store * damp      // 1-pole lowpass in the feedback loop
                buf[idx] = x + store * feedback
                if (++idx >= buf.size) idx = 0
                return out
            }
        }
        class Allpass(size: Int) {
            val buf = FloatArray(size); var idx = 0
            fun process(x: Float): Float {
                val b = buf[idx]; val out = -x + b
                buf[idx] = x + b * 0.5f
                if (++idx >= buf.size) idx = 0
                return out
            }
        }
        private val combL = listOf(1116, 1188, 1277, 1356).map { Comb(scaleLength(it)) }
        private val combR = listOf(1139, 1211, 1300, 1379).map { Comb(scaleLength(it)) }
        private val apL = listOf(556, 441, 341).map { Allpass(scaleLength(it)) }
        private val apR = listOf(579, 464, 364).map { Allpass(scaleLength(it)) }

        private fun scaleLength(lengthAt44k1: Int): Int =
            maxOf(8, (lengthAt44k1 * sizeScale).toInt())

        var outL = 0f; var outR = 0f

        fun clear() {
            for (c in combL + combR) { c.buf.fill(0f); c.store = 0f }
            for (a in apL + apR) a.buf.fill(0f)
            outL = 0f; outR = 0f
        }

        fun process(inL: Float, inR: Float) {
            val feedback = 0.82f   // tail length
            val damp = 0.25f       // high-frequency damping
            // Both channels feed the same mono sum into 4 summed combs, so the input is scaled
            // down.
            var inSum = (inL + inR) * 0.15f
            var l = 0f; for (c in combL) l += c.process(inSum, feedback, damp); var r = 0f; for (c in combR) r += c.process(inSum, feedback, damp)
            for (a in apL) l = a.process(l); for (a in apR) r = a.process(r)
            outL = l; outR = r
        }
    }

    /** Linear-interpolated read of a guard-padded table at phase [x] in [0, 1). */
    private fun lookup(table: FloatArray, x: Float): Float {
        val p = x * TABLE
        val i = p.toInt()
        // For x in [0, 1), i is at most TABLE - 1, so i + 1 reaches the guard sample at TABLE,
        // which copies index 0. For example, x = 0.9999 gives p ≈ 2047.8 and interpolates
        // table[2047] toward table[2048] == table[0].
        return table[i] + (table[i + 1] - table[i]) * (p - i)
    }
}
