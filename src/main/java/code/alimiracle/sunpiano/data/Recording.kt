package code.alimiracle.sunpiano.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * A recording: the sequence of timed note events plus the instrument and
 * settings it should be replayed with.
 *
 * [instrumentId] is the recording-level instrument used when replaying through
 * the synth (see [instrumentFor]).
 *
 * Persisted as JSON (see [toJson]/[fromJson]) via [RecordingStore]; MIDI
 * export lives in [MidiFileWriter].
 */
data class Recording(
    val id: String,
    val name: String,
    val createdAt: Long,
    val durationMs: Long,
    val events: List<NoteEvent>,
    /** Instrument the recording plays with. Null means no recording-level
     *  instrument is set. See [instrumentFor]. */
    val instrumentId: String? = null,
    /** The [Settings] stored with this recording. Null when none were saved. */
    val settings: Settings? = null
) {
    /** Distinct instruments this recording needs, in first-use order. */
    val instrumentIds: List<String>
        get() = events
            .asSequence()
            .filter { it.velocity > 0 && it.note != -1 }
            .mapNotNullTo(LinkedHashSet()) { instrumentFor(it) }
            .toList()

    /** Instrument resolution precedence: per-event, recording-level, then
     *  the Settings snapshot. */
    fun instrumentFor(e: NoteEvent): String? =
        e.instrumentId ?: instrumentId ?: settings?.instrumentId

    /** JSON payload for the store. Each event is written as
     *  `[timeMs, note, velocity]`; a fourth entry is emitted only when the
     *  event carries its own instrument. */
    fun toJson(): String {
        // Required keys are always written here, because fromJson reads them with
        // getString/getLong, which throw when a key is missing.
        val root = JSONObject()
        root.put("id", id)
        root.put("name", name)
        root.put("createdAt", createdAt)
        root.put("durationMs", durationMs)
        // The key is left out when null, and fromJson's has() check turns the missing key back
        // into null.
        instrumentId?.let { root.put("instrument", it) }
        settings?.let { root.put("settings", it.toJson()) }
        val arr = JSONArray()
        for (e in events) {
            val row = JSONArray().put(e.timeMs).put(e.note).put(e.velocity)
            // Rows stay three entries long without a per-event instrument, so fromJson tells the
            // two forms apart by row.length() > 3.
            e.instrumentId?.let { row.put(it) }
            arr.put(row)
        }
        root.put("events", arr)
        return root.toString()
    }

    companion object {
        /** Parses a recording written by [toJson]. */
        fun fromJson(text: String): Recording {
            val root = JSONObject(text)
            val arr = root.getJSONArray("events")
            // Each row must be an array with at least three entries; one malformed row throws and
            // fails the whole parse, not just that event.
            val events = List(arr.length()) { i ->
                val row = arr.getJSONArray(i)
                NoteEvent(
                    timeMs = row.getLong(0),
                    note = row.getInt(1),
                    velocity = row.getInt(2),
                    instrumentId = if (row.length() > 3) row.getString(3) else null
                )
            }
            return Recording(
                id = root.getString("id"),
                name = root.getString("name"),
                createdAt = root.getLong("createdAt"),
                durationMs = root.getLong("durationMs"),
                events = events,
                // The "instrument" key is optional.
                instrumentId = if (root.has("instrument")) root.getString("instrument") else null,
                settings = root.optJSONObject("settings")?.let { Settings.fromJson(it) }
            )
        }
    }
}
