/*
 * Renders a recording offline through a SynthEngine and encodes the result as stereo AAC-LC in an
 * MPEG-4 file. exportM4a first loads the instruments and waits until they are ready. It then
 * alternates between filling encoder input buffers with 16-bit PCM blocks, applying each event
 * once the rendered frame count reaches its time, and draining encoded output into a MediaMuxer.
 * The muxer track is added and started only when the encoder reports its output format, so output
 * arriving before that is released unwritten. On failure the partial file is deleted and an
 * IOException is thrown, and the codec and muxer are released in every case.
 */
package code.alimiracle.sunpiano.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.SystemClock

import code.alimiracle.sunpiano.data.Recording
import code.alimiracle.sunpiano.data.Settings

import java.io.File
import java.io.IOException
import java.nio.ByteOrder

import kotlin.math.abs
import kotlin.math.roundToInt

/** Offline mixdown: feed a recording's events through the synth and encode AAC → .m4a. */
object AudioExporter {

    /**
     * One 16-bit PCM step; a block whose absolute peak stays under it counts as silent.
     */
    private const val SILENCE = 1f / 32768f

    /** How long the output must stay below [SILENCE] after the content before the tail is cut. */
    private const val SILENT_MS = 300L
    /**
     * Hard cap on rendering past the content: maxSamples allows at most this much tail even if a
     * voice never decays.
     */
    private const val MAX_TAIL_MS = 4000L

    /**
     * The fill loop needs 1024 free bytes per block, so a buffer of this size holds up to 64
     * blocks.
     */
    private const val INPUT_BUFFER_BYTES = 65536
    private const val BIT_RATE = 192_000

    /** How long to wait for every instrument to become ready. */
    private const val INSTRUMENT_WAIT_MS = 10_000L

    /**
     * Blocks the caller while polling and encoding, and prefers the recording's own settings over
     * current. onProgress gets a 0..1 fraction of the content length, sent only when the whole
     * percent changes.
     */
    fun exportM4a(rec: Recording, current: Settings, file: File, onProgress: (Float) -> Unit = {}) {
        val s = rec.settings ?: current
        val engine = SynthEngine()
        // Load every instrument the recording uses plus the chosen one.
        val chosen = Instruments.byId(s.instrumentId)
        // Since chosen is always appended, first() cannot fail, and distinct keeps each instrument
        // once.
        val loads = (rec.instrumentIds.map { Instruments.byId(it) } + chosen).distinct()
        engine.instrument = loads.first()
        // Wait until every instrument is ready before rendering.
        val deadline = SystemClock.uptimeMillis() + INSTRUMENT_WAIT_MS
        // The deadline is shared, so all instruments together get 10 s, polled every 5 ms.
        for (i in loads) while (!engine.isReady(i)) {
            if (SystemClock.uptimeMillis() > deadline) throw IOException("${i.name} wasn't ready")
            Thread.sleep(5)
        }
        engine.instrument = chosen
        engine.volume = s.volume
        engine.reverbLevel = s.reverb
        engine.tuningA4 = s.tuning.toDouble()
        val sr = engine.sampleRate

        val events = rec.events.sortedBy { it.timeMs }
        // Example at 48000 Hz with contentMs 2500: contentSamples is 120000 and maxSamples is
        // 312000 frames.
        val contentMs = maxOf(rec.durationMs, events.lastOrNull()?.timeMs ?: 0L)
        val contentSamples = contentMs * sr / 1000
        val maxSamples = (contentMs + MAX_TAIL_MS) * sr / 1000

        // Two channels match the interleaved stereo blocks from renderBlock.
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sr, 2).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, INPUT_BUFFER_BYTES)
        }
        val codec = try {
            MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        } catch (e: IllegalArgumentException) {
            throw IOException("no AAC encoder", e)
        }
        var muxer: MediaMuxer? = null
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()
            muxer = MediaMuxer(file.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val info = MediaCodec.BufferInfo()
            // One block: 256 interleaved stereo frames.
            val block = FloatArray(512)
            var track = -1
            var eventIdx = 0
            var rendered = 0L
            var silentRun = 0L
            var lastPct = -1
            var inputDone = false
            var outputDone = false
            while (!outputDone) {
                if (!inputDone) {
                    val inIdx = codec.dequeueInputBuffer(10_000)
                    if (inIdx >= 0) {
                        // 16-bit PCM samples are written little-endian.
                        val buf = codec.getInputBuffer(inIdx)!!.order(ByteOrder.LITTLE_ENDIAN)
                        buf.clear()
                        // Timestamp in microseconds from the frames rendered before this buffer;
                        // 48000 frames at 48000 Hz gives 1000000.
                        val pts = rendered * 1_000_000 / sr
                        var done = false
                        // 1024 bytes is one block of 512 shorts, so events take effect only at
                        // block boundaries, every 256 frames.
                        while (buf.remaining() >= 1024) {
                            // Apply the events due at this point before rendering the next block.
                            while (eventIdx < events.size &&
                                events[eventIdx].timeMs * sr / 1000 <= rendered
                            ) {
                                val ev = events[eventIdx++]
                                when {
                                    // A note of -1 carries the sustain pedal, with velocity above
                                    // zero meaning down.
                                    ev.note == -1 -> engine.sustain = ev.velocity > 0
                                    ev.velocity <= 0 -> engine.noteOff(ev.note)
                                    else -> {
                                        // An event with no recorded instrument falls back to the
                                        // chosen one.
                                        val inst = Instruments.byId(rec.instrumentFor(ev) ?: chosen.id)
                                        engine.noteOn(ev.note, ev.velocity, inst)
                                    }
                                }
                            }
                            engine.renderBlock(block)
                            var peak = 0f
                            for (i in 0 until 512) {
                                val v = block[i]
                                peak = maxOf(peak, abs(v))
                                // The peak is measured before clamping; the clamped value is
                                // scaled to ±32767.
                                buf.putShort((v.coerceIn(-1f, 1f) * Short.MAX_VALUE).roundToInt().toShort())
                            }
                            rendered += 256
                            // Counts consecutive silent frames; any louder block resets it.
                            silentRun = if (peak < SILENCE) silentRun + 256 else 0L
                            // Keep rendering past the content only while a voice is still ringing,
                            // but never longer than MAX_TAIL_MS.
                            val pastContent = rendered >= contentSamples && eventIdx >= events.size
                            // Integer form of silentRun/sr ≥ 300 ms; at 48000 Hz it needs 14400
                            // frames, so 57 blocks.
                            if (rendered >= maxSamples || (pastContent && silentRun * 1000 >= SILENT_MS * sr)) {
                                done = true
                                break
                            }
                        }
                        // The size is the filled byte count, so the last buffer may be partial and
                        // carries the end-of-stream flag itself.
                        codec.queueInputBuffer(
                            inIdx, 0, buf.position(), pts,
                            if (done) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0,
                        )
                        if (done) inputDone = true
                        // Progress counts only content frames, so the tail stays at 100; the maxOf
                        // guards a zero-length content.
                        val pct = (100 * rendered / maxOf(contentSamples, 1)).toInt().coerceAtMost(100)
                        if (pct != lastPct) {
                            lastPct = pct
                            onProgress(pct / 100f)
                        }
                    }
                }
                var draining = true
                while (draining && !outputDone) {
                    // Before end of stream is queued, polling does not wait, so input keeps
                    // flowing; afterwards it waits 10 ms per poll.
                    val outIdx = codec.dequeueOutputBuffer(info, if (inputDone) 10_000L else 0L)
                    when {
                        outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                            // The muxer must be started after addTrack and before any
                            // writeSampleData.
                            track = muxer.addTrack(codec.outputFormat)
                            muxer.start()
                        }
                        outIdx >= 0 -> {
                            val buf = codec.getOutputBuffer(outIdx)!!
                            // Codec-config buffers are skipped because the format passed to
                            // addTrack already carries that data.
                            if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 &&
                                info.size > 0 && track >= 0
                            ) {
                                buf.position(info.offset)
                                buf.limit(info.offset + info.size)
                                muxer.writeSampleData(track, buf, info)
                            }
                            // Every dequeued buffer is handed back, written or not.
                            codec.releaseOutputBuffer(outIdx, false)
                            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
                        }
                        else -> draining = false // No output ready; go feed more input.
                    }
                }
            }
            // Finalizes the file; if the muxer was never started this throws
            // IllegalStateException, which the catch below turns into a deleted file and
            // IOException.
            muxer.stop()
        } catch (e: IllegalStateException) {
            file.delete()
            throw IOException("encoding failed", e)
        } catch (e: IOException) {
            file.delete()
            throw e
        } finally {
            // Wrapped so a throw from stop does not skip release.
            runCatching { codec.stop() }
            codec.release()
            runCatching { muxer?.release() }
        }
    }
}
