/*
 * Builds the action buttons for one recording row: play/stop, rename, share MIDI, share audio and
 * delete. Each click handler is kept in the composer's remembered slots and rebuilt only when one
 * of the values it checks changes. Play, rename, export and delete state is read or written
 * through the delegates passed in. The play and audio labels re-read that state each time their
 * content runs. Sharing runs on the given scope: the view model writes a file, FileProvider turns
 * it into a content URI, and a chooser hands it to another app.
 */
package code.alimiracle.sunpiano.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.core.content.FileProvider
import code.alimiracle.sunpiano.PianoViewModel
import code.alimiracle.sunpiano.data.Recording
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n0.n3_2
import n0.z1_2
import q0.n2_2
import q0.o_2
import q0.s_2
import q0.z0_2
import t.b1_2
import t.j0_2
import y0.h_2

/** The per-row action buttons (FlowRow trailing lambda) as a non-lambda FunctionN. */
internal class RecordingRowContent(
    private val vm: PianoViewModel,
    private val rec: Recording,
    private val scope: CoroutineScope,
    private val context: Context,
    private val playingIdDelegate: n2_2,
    private val renamingDelegate: z0_2,
    private val audioExportDelegate: n2_2,
    private val deletingDelegate: z0_2,
) : Function3<j0_2, o_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(flowRow: j0_2, composer: o_2, changed: Int) {
        val s = composer as s_2
        // Remembered slots are matched by position, so the five handlers must be read and written
        // in this same order on every run. A branch that skipped one would hand the wrong cached
        // lambda to every later button.
        if (s.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // A slot identical to Composer.Empty is treated as unset, so a new handler is built even
            // when nothing changed.
            val empty = Composer.Empty
            // Each click handler is remembered until one of its captured values changes.
            val toggleChanged = s.changedInstance(vm) or s.changedInstance(rec)
            var toggle = s.rememberedValue()
            if (toggleChanged || toggle === empty) {
                // The captured vm and rec are the two values checked above, so a new recording or
                // view model replaces this handler.
                toggle = { vm.togglePlayback(rec) }
                s.updateRememberedValue(toggle)
            }
            z1_2.e(
                toggle as () -> Unit, null, false, null, null, null,
                h_2.d(-556769090, { _: b1_2, inner: o_2, innerChanged: Int ->
                    val c = inner as s_2
                    if (c.shouldExecute((innerChanged and 0x11) != 16, innerChanged and 1)) {
                        n3_2.b(
                            if (playingIdOf(playingIdDelegate) == rec.id) "■ Stop" else "▶ Play",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 131070,
                        )
                    } else {
                        c.skipToGroupEnd()
                    }
                }, s),
                s, 805306368, 510,
            )

            // Only rec is checked here. beginRename writes through renamingDelegate, which this
            // class holds for its whole life.
            val renameChanged = s.changedInstance(rec)
            var rename = s.rememberedValue()
            if (renameChanged || rename === empty) {
                rename = { beginRename(renamingDelegate, rec) }
                s.updateRememberedValue(rename)
            }
            z1_2.e(rename as () -> Unit, null, false, null, null, null, renameLabel, s, 805306368, 510)

            val shareMidiChanged = s.changedInstance(scope) or s.changedInstance(vm) or s.changedInstance(rec) or s.changedInstance(context)
            var shareMidi = s.rememberedValue()
            if (shareMidiChanged || shareMidi === empty) {
                // The click returns at once because shareMidiFile starts its own coroutine on
                // scope.
                shareMidi = fun() { shareMidiFile(scope, vm, rec, context) }
                s.updateRememberedValue(shareMidi)
            }
            z1_2.e(shareMidi as () -> Unit, null, false, null, null, null, shareMidiLabel, s, 805306368, 510)

            // True only while an export is pending and its first value equals this recording's id.
            // An export for a different row leaves this false.
            val exporting = audioExportOf(audioExportDelegate)?.first == rec.id
            val shareAudioChanged = s.changedInstance(scope) or s.changedInstance(vm) or s.changedInstance(rec) or s.changedInstance(context)
            var shareAudio = s.rememberedValue()
            if (shareAudioChanged || shareAudio === empty) {
                shareAudio = fun() {
                    scope.launch {
                        // A null result ends the coroutine quietly, so no chooser is shown.
                        val file = vm.exportAudio(rec) ?: return@launch
                        // getUriForFile needs a FileProvider registered under this authority and a
                        // path that covers the file. If either is missing, the call throws inside
                        // the coroutine.
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
                        val send = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                            type = "audio/mp4"
                            putExtra(android.content.Intent.EXTRA_STREAM, uri)
                            // Without this flag, the receiving app could not open the content URI.
                            addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(android.content.Intent.createChooser(send, "Share audio"))
                    }
                }
                s.updateRememberedValue(shareAudio)
            }
            // This is the only button whose third argument changes: it depends on whether any
            // export is pending, not only this recording's.
            z1_2.e(
                shareAudio as () -> Unit, null, audioExportOf(audioExportDelegate) == null, null, null, null,
                h_2.d(1116462903, { _: b1_2, inner: o_2, innerChanged: Int ->
                    val c = inner as s_2
                    if (c.shouldExecute((innerChanged and 0x11) != 16, innerChanged and 1)) {
                        n3_2.b(
                            if (exporting) "Exporting ${((audioExportOf(audioExportDelegate)?.second ?: 0f) * 100).roundToInt()}%" else "Share audio",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 131070,
                        )
                    } else {
                        c.skipToGroupEnd()
                    }
                }, s),
                s, 805306368, 506,
            )

            // Like rename, this handler depends only on rec, and beginDelete writes through
            // deletingDelegate.
            val deleteChanged = s.changedInstance(rec)
            var delete = s.rememberedValue()
            if (deleteChanged || delete === empty) {
                delete = { beginDelete(deletingDelegate, rec) }
                s.updateRememberedValue(delete)
            }
            z1_2.e(delete as () -> Unit, null, false, null, null, null, deleteLabel, s, 805306368, 510)
        } else {
            // When the row is skipped, none of the remembered slots are read, and the earlier
            // handlers stay in place.
            s.skipToGroupEnd()
        }
    }
}

/** TextButton content showing a fixed label. */
private fun buttonLabel(text: String): (b1_2, o_2, Int) -> Unit = { _, composer, changed ->
    val c = composer as s_2
    if (c.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        n3_2.b(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
    } else {
        c.skipToGroupEnd()
    }
}

/**
 * These labels are built once when the file loads and are shared by every row.
 */
private val renameLabel = buttonLabel("Rename")
private val shareMidiLabel = buttonLabel("Share MIDI")
private val deleteLabel = buttonLabel("Delete")

/** Exports [rec] as a .mid file and offers it to other apps through the chooser. */
internal fun shareMidiFile(scope: CoroutineScope, vm: PianoViewModel, rec: Recording, context: Context) {
    scope.launch {
        // A null file means nothing was exported, so the coroutine ends without starting an
        // activity.
        val file = vm.exportMidi(rec) ?: return@launch
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
            type = "audio/midi"
            putExtra(android.content.Intent.EXTRA_STREAM, uri)
            addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(android.content.Intent.createChooser(send, "Share MIDI"))
    }
}
