/*
 * Runs RecordingStore against the Robolectric app's files directory. It checks the listing order,
 * that unreadable files and files without the .json name are skipped, deletion, the JSON round
 * trip, defaults for missing settings, and export file names.
 */
package code.alimiracle.sunpiano.data

import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's files and the JSON they hold. */
@RunWith(RobolectricTestRunner::class)
class RecordingStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Fixed content, so two calls with the same arguments give equal recordings. The note-on's
     * instrument "organ" differs from the recording's own "grand".
     */
    private fun take(id: String, createdAt: Long) = Recording(
        id, "Take $id", createdAt, 500, listOf(NoteEvent(0, 60, 90, "organ"), NoteEvent(500, 60, 0)),
        "grand", Settings(transpose = 2),
    )

    @Test
    fun listsSavedRecordingsNewestFirstAndSkipsBadFiles() = runBlocking {
        val store = RecordingStore(context)
        store.save(take("a", 1))
        store.save(take("b", 2))
        val dir = File(context.filesDir, "recordings")
        // bad.json is truncated JSON, and c.tmp holds valid JSON under another extension; neither
        // shows up in list().
        File(dir, "bad.json").writeText("{")
        File(dir, "c.tmp").writeText(take("c", 3).toJson())
        // Newest first by createdAt: b (2) before a (1).
        assertEquals(listOf(take("b", 2), take("a", 1)), store.list())
        store.delete("b")
        assertEquals(listOf("a"), store.list().map { it.id })
    }

    @Test
    fun jsonKeepsEachEventsInstrumentAndFillsMissingSettings() {
        val rec = take("a", 1)
        assertEquals(rec, Recording.fromJson(rec.toJson()))
        // instrumentIds comes from the events ("organ"), not from the recording's own "grand".
        assertEquals(listOf("organ"), rec.instrumentIds)
        // The "volume" entry leaves the result unchanged; every field besides bpm takes its
        // Settings default.
        assertEquals(Settings(bpm = 90), Settings.fromJson(JSONObject("""{"bpm": 90, "volume": "loud"}""")))
    }

    @Test
    fun exportNamesAreSafeFileNames() {
        // ':' becomes '_' and the trailing '?' does not appear.
        assertEquals("My_ Song.mid", RecordingStore.exportFileName("My: Song?"))
        // A name made only of dots falls back to "recording" with the given extension.
        assertEquals("recording.m4a", RecordingStore.exportFileName("...", "m4a"))
        // The base name is cut to 80 characters before ".mid" is added.
        assertEquals(80, RecordingStore.exportFileName("x".repeat(100)).removeSuffix(".mid").length)
    }
}
