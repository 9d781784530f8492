/*
 * Wraps a streaming AudioTrack set up for interleaved stereo float PCM at the given rate, with
 * media/music attributes and low-latency mode. The expected order is play, then repeated writes,
 * then stop and release.
 */
package code.alimiracle.sunpiano.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Plays interleaved stereo float PCM through a streaming, low-latency AudioTrack.
 */
class AudioTrackOutput(sampleRate: Int) : AudioOutput {
    private val track: AudioTrack

    init {
        val format = AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
            .setSampleRate(sampleRate)
            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
            .build()
        // The buffer is never smaller than the platform minimum or 4096 bytes, which is 512 stereo
        // float frames.
        val bufferBytes = maxOf(
            AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_FLOAT),
            4096,
        )
        track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            .setAudioFormat(format)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
            .setBufferSizeInBytes(bufferBytes)
            .build()
    }

    override fun play() = track.play()

    /**
     * Blocks until the whole array is queued; returns the number of floats written or a negative
     * AudioTrack error code.
     */
    override fun write(data: FloatArray): Int =
        track.write(data, 0, data.size, AudioTrack.WRITE_BLOCKING)

    override fun stop() {
        track.stop()
    }

    override fun release() = track.release()
}
