/*
 * Holds the piano app's user settings as an immutable data class with defaults, and converts them
 * to and from an org.json object. toJson writes each field under a fixed key, passing floats
 * through exact so the JSON shows short decimals. fromJson reads the same keys back and falls back
 * to a default instance field by field. A Context extension also provides a preferences DataStore
 * named settings.
 */
package code.alimiracle.sunpiano.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

/**
 * The delegate keeps one DataStore per process for this name; its scope runs on the IO dispatcher,
 * and the SupervisorJob keeps one failed child job from cancelling the rest.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)

/** All user-tweakable settings, serialised to and from JSON. */
data class Settings(
    val instrumentId: String = "grand",
    val volume: Float = 0.80f,
    val reverb: Float = 0.25f,          // wet amount
    val transpose: Int = 0,             // semitones
    val tuning: Int = 440,              // A4 reference
    val visibleKeys: Int = 14,
    val showLabels: Boolean = true,     // note names on keys
    val solfege: Boolean = false,       // 唱名 do/re/mi instead of C/D/E
    val velocityFromTouch: Boolean = true,
    val glissando: Boolean = true,
    val keepScreenOn: Boolean = true,
    val bpm: Int = 100,
    val beatsPerBar: Int = 4,
    val metronomeVolume: Float = 0.60f,
) {
    /** Emit the float via its shortest round-tripping decimal so 0.8f becomes
     *  0.8 rather than the widened double 0.800000011920929. */
    private fun exact(f: Float): Double = f.toString().toDouble()

    // Keys here must match the ones read in fromJson; note that the instrument id is stored under
    // instrument, not instrumentId.
    fun toJson(): JSONObject = JSONObject().apply {
        put("instrument", instrumentId)
        put("volume", exact(volume))
        put("reverb", exact(reverb))
        put("transpose", transpose)
        put("tuning", tuning)
        put("visibleKeys", visibleKeys)
        put("showLabels", showLabels)
        put("solfege", solfege)
        put("velocityFromTouch", velocityFromTouch)
        put("glissando", glissando)
        put("keepScreenOn", keepScreenOn)
        put("bpm", bpm)
        put("beatsPerBar", beatsPerBar)
        put("metronomeVolume", exact(metronomeVolume))
    }

    companion object {
        fun fromJson(o: JSONObject): Settings {
            // Each missing or non-convertible key keeps this default instead of throwing, so
            // partial JSON still loads; values are taken as stored, without clamping. Floats come
            // back as doubles and narrow with toFloat, so a stored 0.8 returns 0.8f.
            val d = Settings()
            return Settings(
                instrumentId = o.optString("instrument", d.instrumentId),
                volume = o.optDouble("volume", d.volume.toDouble()).toFloat(),
                reverb = o.optDouble("reverb", d.reverb.toDouble()).toFloat(),
                transpose = o.optInt("transpose", d.transpose),
                tuning = o.optInt("tuning", d.tuning),
                visibleKeys = o.optInt("visibleKeys", d.visibleKeys),
                showLabels = o.optBoolean("showLabels", d.showLabels),
                solfege = o.optBoolean("solfege", d.solfege),
                velocityFromTouch = o.optBoolean("velocityFromTouch", d.velocityFromTouch),
                glissando = o.optBoolean("glissando", d.glissando),
                keepScreenOn = o.optBoolean("keepScreenOn", d.keepScreenOn),
                bpm = o.optInt("bpm", d.bpm),
                beatsPerBar = o.optInt("beatsPerBar", d.beatsPerBar),
                metronomeVolume = o.optDouble("metronomeVolume", d.metronomeVolume.toDouble()).toFloat(),
            )
        }
    }
}
