package code.alimiracle.sunpiano.data

import android.content.Context
import code.alimiracle.sunpiano.audio.AudioExporter
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists recordings as JSON files under `filesDir/recordings/`, one
 * `<id>.json` per recording. Also writes MIDI and audio exports into the
 * cache dir.
 */
class RecordingStore(private val context: Context) {

    /**
     * Evaluated on every access, so the directory is recreated if it has been removed.
     */
    private val dir: File
        get() = File(context.filesDir, "recordings").apply { mkdirs() }

    /** All saved recordings, newest first. Corrupt or unreadable files are
     *  skipped. */
    suspend fun list(): List<Recording> = withContext(Dispatchers.IO, `list$2`(this))

    /** The body of [list], run on the IO dispatcher. Its JVM name, `RecordingStore$list$2`, is
     *  the one [RecordingFileFilter] calls [isJsonFile] on. */
    class `list$2`(private val store: RecordingStore) : suspend (CoroutineScope) -> List<Recording> {
        override suspend fun invoke(scope: CoroutineScope): List<Recording> {
            // .tmp files fail this predicate, so list() never tries to parse a
            // file in mid-write.
            val files = store.dir.listFiles(RecordingFileFilter()).orEmpty()
            // A file that fails to read or parse becomes null here and is dropped, so one bad file
            // never hides the others.
            return files.mapNotNull { runCatching { Recording.fromJson(it.readText()) }.getOrNull() }
                .sortedByDescending { it.createdAt }
        }

        companion object {
            @JvmStatic fun isJsonFile(file: File): Boolean = file.extension == "json"
        }
    }

    suspend fun save(r: Recording) = withContext(Dispatchers.IO) {
        // Write to a temp file and rename so a crash mid-write can never leave
        // a truncated <id>.json where a good file used to be. On an I/O
        // failure the temp file is removed.
        val target = File(dir, "${r.id}.json")
        val temp = File(dir, "${r.id}.tmp")
        try {
            temp.outputStream().use { it.write(r.toJson().toByteArray()) }
            // This throw is inside the try, so a failed rename also reaches the catch and the temp
            // file is deleted.
            if (!temp.renameTo(target)) throw IOException("could not move ${temp.name} into place")
        } catch (e: IOException) {
            temp.delete()
            throw e
        }
    }

    suspend fun delete(id: String): Unit = withContext(Dispatchers.IO) {
        // A missing file is a no-op; the Boolean result is discarded so callers get Unit.
        File(dir, "$id.json").delete()
    }

    /** Renders [r] to an .m4a at `cacheDir/exports/<id>/<sanitised name>.m4a`
     *  and returns that file. Reports render progress through [onProgress]. */
    suspend fun exportAudio(r: Recording, settings: Settings, onProgress: (Float) -> Unit): File =
        withContext(Dispatchers.Default) {
            // exportDir wipes this recording's export folder first, so an earlier .m4a or .mid for
            // the same id is gone afterwards.
            val out = File(exportDir(r), exportFileName(r.name, "m4a"))
            AudioExporter.exportM4a(r, settings, out, onProgress)
            out
        }

    /** Exports [r] to `cacheDir/exports/<id>/<sanitised name>.mid` and
     *  returns that file. */
    suspend fun exportMidi(r: Recording): File = withContext(Dispatchers.IO) {
        val out = File(exportDir(r), exportFileName(r.name))
        out.writeBytes(MidiFileWriter.write(r))
        out
    }

    /** Per-recording export directory under the app's cache dir. It is
     *  cleared and recreated on every export. */
    private fun exportDir(rec: Recording): File {
        val exportDir = File(context.cacheDir, "exports/${rec.id}")
        exportDir.deleteRecursively()
        // mkdirs returns false if the directory already exists, so that case passes through the
        // isDirectory check.
        if (!exportDir.mkdirs() && !exportDir.isDirectory) {
            throw IOException("could not create ${exportDir.path}")
        }
        return exportDir
    }

    companion object {
        /** Sanitised `<name>` for an export file: path separators, the
         *  characters `\ / : * ? " < > |` and control characters collapse to
         *  `_`, stray spaces/dots/underscores are trimmed from the ends, the
         *  result is capped at 80 characters without leaving half of a
         *  surrogate pair, and [extension] is appended. Empty names fall back
         *  to "recording". */
        fun exportFileName(name: String, extension: String = "mid"): String {
            // Example: "My: Song?" becomes "My_ Song_", then trimming gives "My_ Song", and the
            // result is "My_ Song.mid".
            var safe = Pattern.compile("""[\\/:*?"<>|\p{Cntrl}]+""").matcher(name).replaceAll("_")
                .trim(' ', '.', '_')
            if (safe.length > 80) {
                // take counts UTF-16 chars, so an astral character can straddle the cut; dropping
                // it leaves 79.
                safe = safe.take(80)
                // Don't cut a surrogate pair in half.
                if (safe.last().isHighSurrogate()) safe = safe.dropLast(1)
            }
            // A name made only of stripped characters, such as "...", yields "recording.mid".
            return safe.ifEmpty { "recording" } + ".$extension"
        }
    }
}
