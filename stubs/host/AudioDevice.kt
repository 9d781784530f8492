// Stands in for the device's audio output under Robolectric: Robolectric's ShadowAudioTrack takes no float PCM, so this
// shadow takes it, keeps the loudest sample since the last reset, and blocks a write for as long as it would play.
package host

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.annotation.RealObject
import kotlin.math.abs

@Implements(AudioTrack::class)
class AudioDevice : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack

    @Implementation
    protected fun native_write_float(data: FloatArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
        var loudest = 0f
        for (i in offset until offset + size) loudest = maxOf(loudest, abs(data[i]))
        synchronized(AudioDevice) { if (loudest > peak) peak = loudest }
        if (blocking) Thread.sleep(size / 2 * 1000L / track.sampleRate)
        return size
    }

    companion object {
        private var peak = 0f

        /** The loudest sample written since the last [reset]. */
        @JvmStatic fun peak(): Float = synchronized(AudioDevice) { peak }

        @JvmStatic fun reset() = synchronized(AudioDevice) { peak = 0f }
    }
}
