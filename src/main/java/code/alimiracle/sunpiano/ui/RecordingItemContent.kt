/*
 * Draws one row of a recordings list from a captured list and delegates: the four-argument invoke
 * unboxes its arguments and calls the typed invoke, which looks up the recording by index. The row
 * shows its name, a summary line of seconds, note count and instrument names, a progress element
 * fed by progressDelegate only for the recording currently playing, and an action row built from
 * the captured view model, scope, context and delegates. Every group and node it opens is closed
 * before it returns, so the composer's structure stays balanced whichever branch runs.
 */
package code.alimiracle.sunpiano.ui

import android.content.Context

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer

import code.alimiracle.sunpiano.PianoViewModel
import code.alimiracle.sunpiano.data.Recording

import kotlinx.coroutines.CoroutineScope

import n0.n3_2
import n0.x1_2
import n0.z1_2

import o.e1_2

import q0.n2_2
import q0.z0_2

import v.c_2

/**
 * Each row of the recordings dialog list.
 */
class RecordingItemContent(
    private val items: List<Recording>,
    private val progressDelegate: n2_2,
    private val playingIdDelegate: n2_2,
    private val vm: PianoViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val renamingDelegate: z0_2,
    private val audioExportDelegate: n2_2,
    private val deletingDelegate: z0_2,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Always returns j4.m_2.a; a non-Number index or flags argument throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as c_2, (p2 as Number).toInt(), p3 as q0.o_2, (p4 as Number).toInt())
        return j4.m_2.a
    }

    fun invoke(item: c_2, index: Int, composer: q0.o_2, changed: Int) {
        val items = items
        val progressDelegate = progressDelegate
        val playingIdDelegate = playingIdDelegate
        val vm = vm
        val scope = scope
        val context = context
        val renamingDelegate = renamingDelegate
        val audioExportDelegate = audioExportDelegate
        val deletingDelegate = deletingDelegate
        val composer = composer as q0.s_2
        var changed = changed
        // Bits 1 and 2 hold item's change state; only when both are zero does composer.changed
        // decide, setting 0b0100 when it differs and 0b0010 when it matches.
        if ((changed and 0b0110) == 0) {
            changed = changed or (if (composer.changed(item)) 0b0100 else 0b0010)
        }
        // Same scheme for index in bits 4 and 5: 0b100000 for changed, 0b010000 for unchanged.
        if ((changed and 0b110000) == 0) {
            changed = changed or (if (composer.changed(index)) 0b100000 else 0b010000)
        }
        // The first argument is false only when the masked flags read exactly 0b010010010; when
        // shouldExecute declines, skipToGroupEnd skips the body.
        if (composer.shouldExecute((changed and 0b010010011) != 0b010010010, changed and 1)) {
            // An index outside items throws IndexOutOfBoundsException.
            val row = items[index]
            composer.startReplaceGroup(1931016307)
            val modifier = b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 6, 1)
            val measurePolicy = t.p_2.a(t.i_2.c, composer, 0)
            val compositeKey = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = c1.a_2.c(modifier, composer)
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(b2.j_2.b)
            } else {
                composer.useNode()
            }
            q0.b_2.s(measurePolicy, composer, b2.j_2.f)
            q0.b_2.s(localMap, composer, b2.j_2.e)
            val setCompositeKeyHash = b2.j_2.g
            // The key hash is written when inserting or when the remembered value differs from
            // compositeKey.
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                b4.b_2.k(compositeKey, composer, compositeKey, setCompositeKeyHash)
            }
            q0.b_2.s(materialized, composer, b2.j_2.d)
            n3_2.b(row.name, null, 0L, 0L, q2.k_2.g, 0L, 0L, 2, false, 1, 0, null, composer, 196608, 3120, 120798)
            // An empty id list becomes null, so it yields no instrument label.
            val instruments = row.instrumentIds.ifEmpty { null }
            var labelName: String? = null
            val emptySlot = Composer.Empty
            // Both branches open a group with its own key so the end(false) after them always has
            // one to close.
            if (instruments == null) {
                composer.startReplaceGroup(1684183877)
            } else {
                composer.startReplaceGroup(-84218820)
                // The name formatter is created once, only while the slot still holds the empty
                // sentinel.
                var nameFn = composer.rememberedValue()
                if (nameFn === emptySlot) {
                    nameFn = instrumentNameLabel()
                    composer.updateRememberedValue(nameFn)
                }
                // With two ids the label is " · " followed by both names joined by ", ".
                labelName = instruments.joinToString(", ", " · ", transform = nameFn as (String) -> CharSequence)
            }
            composer.end(false)
            if (labelName == null) {
                labelName = ""
            }
            // Counts only events with velocity above 0 and note 0 or more; 2500 ms with three such
            // events reads "2.5 s · 3 notes" plus the label, with the decimal mark set by the
            // default locale.
            n3_2.b(String.format("%.1f s · %d notes", row.durationMs.toFloat() / 1000.0f, row.events.count { it.velocity > 0 && it.note >= 0 }) + labelName, null, j1.r_2.c, e1_2.p(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            if (recordingsDialogPlayingId(playingIdDelegate) == row.id) {
                composer.startReplaceGroup(-84205453)
                // The progress lambda is rebuilt when progressDelegate changed or nothing is
                // remembered yet.
                val progressChanged = composer.changed(progressDelegate)
                var progressFn = composer.rememberedValue()
                if (progressChanged || progressFn === emptySlot) {
                    progressFn = progressLambda(progressDelegate)
                    composer.updateRememberedValue(progressFn)
                }
                x1_2.a(progressFn as () -> Any?, b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 4, 1), 0L, 0L, 0, 0.0f, null, composer, 0b110000)
            } else {
                // An empty group keeps the group count the same as in the playing branch.
                composer.startReplaceGroup(1661586118)
            }
            composer.end(false)
            val spacingTight = t.i_2.g(4)
            val actions = y0.h_2.d(1522070657, recordingActions(vm, row, scope, context, playingIdDelegate, renamingDelegate, audioExportDelegate, deletingDelegate), composer)
            t.c_2.a(null, spacingTight, null, null, 0, 0, actions, composer, 1572912, 61)
            z1_2.c(null, 0.0f, 0L, composer, 0)
            // Closes the row node opened at startReusableNode, then the group opened at
            // startReplaceGroup; this order must hold.
            composer.end(true)
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
