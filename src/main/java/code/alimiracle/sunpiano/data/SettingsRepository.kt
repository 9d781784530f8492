/*
 * Stores the app's Settings in a Preferences DataStore reached through the context and exposes
 * them as a stream. save writes every Settings field under its key from K in one edit, and flow
 * maps each stored Preferences snapshot back into a Settings. Fields with no stored value take the
 * defaults of a freshly built Settings(). Reading and writing share only the keys in K, so both
 * sides stay in step as long as each field is written and read through the same key.
 */
package code.alimiracle.sunpiano.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepository(private val context: Context) {
    /**
     * Emits the current settings first and then a new Settings each time the stored preferences
     * change, including after save.
     */
    val flow: Flow<Settings> = context.dataStore.data.map { prefs -> prefs.toSettings() }

    /**
     * Suspends until the edit is committed; all fields change in one transaction, so collectors of
     * flow never see a partly saved Settings.
     */
    suspend fun save(settings: Settings) {
        context.dataStore.edit { prefs ->
            prefs[K.instrument] = settings.instrumentId
            prefs[K.volume] = settings.volume
            prefs[K.reverb] = settings.reverb
            prefs[K.transpose] = settings.transpose
            prefs[K.tuning] = settings.tuning
            prefs[K.visibleKeys] = settings.visibleKeys
            prefs[K.showLabels] = settings.showLabels
            prefs[K.solfege] = settings.solfege
            prefs[K.velocity] = settings.velocityFromTouch
            prefs[K.glissando] = settings.glissando
            prefs[K.keepOn] = settings.keepScreenOn
            prefs[K.bpm] = settings.bpm
            prefs[K.beats] = settings.beatsPerBar
            prefs[K.metroVol] = settings.metronomeVolume
        }
    }

    // Missing preferences fall back to the defaults of Settings()
    private fun Preferences.toSettings(): Settings {
        // Built only to supply fallbacks; on a first launch with empty preferences every field of
        // the result comes from it.
        val s = Settings()
        return Settings(
            instrumentId = this[K.instrument] ?: s.instrumentId,
            volume = this[K.volume] ?: s.volume,
            reverb = this[K.reverb] ?: s.reverb,
            transpose = this[K.transpose] ?: s.transpose,
            tuning = this[K.tuning] ?: s.tuning,
            visibleKeys = this[K.visibleKeys] ?: s.visibleKeys,
            showLabels = this[K.showLabels] ?: s.showLabels,
            solfege = this[K.solfege] ?: s.solfege,
            velocityFromTouch = this[K.velocity] ?: s.velocityFromTouch,
            glissando = this[K.glissando] ?: s.glissando,
            keepScreenOn = this[K.keepOn] ?: s.keepScreenOn,
            bpm = this[K.bpm] ?: s.bpm,
            beatsPerBar = this[K.beats] ?: s.beatsPerBar,
            metronomeVolume = this[K.metroVol] ?: s.metronomeVolume,
        )
    }

    /**
     * The stored name and type of each key must stay fixed, because values saved under an old name
     * or type are not matched by a changed key.
     */
    object K {
        val instrument: Preferences.Key<String> = stringPreferencesKey("instrument")

        val volume: Preferences.Key<Float> = floatPreferencesKey("volume")
        val reverb: Preferences.Key<Float> = floatPreferencesKey("reverb")
        val transpose: Preferences.Key<Int> = intPreferencesKey("transpose")
        val tuning: Preferences.Key<Int> = intPreferencesKey("tuning")

        val visibleKeys: Preferences.Key<Int> = intPreferencesKey("visible_keys")
        val showLabels: Preferences.Key<Boolean> = booleanPreferencesKey("show_labels")
        val solfege: Preferences.Key<Boolean> = booleanPreferencesKey("solfege")
        /**
         * The stored name differs from the property name: this key is saved as "velocity_touch".
         */
        val velocity: Preferences.Key<Boolean> = booleanPreferencesKey("velocity_touch")
        val glissando: Preferences.Key<Boolean> = booleanPreferencesKey("glissando")
        val keepOn: Preferences.Key<Boolean> = booleanPreferencesKey("keep_screen_on")

        val bpm: Preferences.Key<Int> = intPreferencesKey("bpm")
        val beats: Preferences.Key<Int> = intPreferencesKey("beats")
        val metroVol: Preferences.Key<Float> = floatPreferencesKey("metro_volume")
    }
}
