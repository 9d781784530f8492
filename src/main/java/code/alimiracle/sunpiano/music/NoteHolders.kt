package code.alimiracle.sunpiano.music

/**
 * Who is holding which note down.
 *
 * A note may be held by several live presses at once, and by playback, which
 * has no finger to lift.  A note counts as held while anything holds it, and
 * it ends only when the last holder lets go.
 *
 * Every press is remembered under its key together with the note it pressed,
 * so each lift ends the right note even if the keyboard moved underneath it
 * in between.
 */
class NoteHolders {
    /**
     * This is a set, so pressing one note twice from playback adds only one hold.
     */
    private val playback = HashSet<Int>()
    private val holders = HashMap<Int, Int>()

    private fun hold(note: Int) {
        holders[note] = (holders[note] ?: 0) + 1
    }

    /** The last holder letting go ends the note.  Anything still holding it, or
     *  nothing holding it at all ⇒ null. */
    private fun letGo(note: Int): Int? {
        val left = holders[note] ?: return null
        if (left > 1) {
            holders[note] = left - 1
            return null
        }
        holders.remove(note)
        return note
    }

    // ── playback: the hand with no finger to lift ────────────────────────

    fun playbackPress(note: Int) { if (playback.add(note)) hold(note) }
    /**
     * Releasing a note that playback never pressed changes nothing and returns null.
     */
    fun playbackRelease(note: Int): Int? = if (playback.remove(note)) letGo(note) else null
    val playbackNotes: Set<Int> get() = playback

    // ── live touches ──────────────────────────────────────────────────────

    fun isHeld(note: Int): Boolean = note in holders

    fun liveSounding(): Set<Int> {
        val sounding = HashSet<Int>()
        // Notes held only by playback are left out, and a note held by two touches appears once.
        for (notes in presses.values) notes.toCollection(sounding)
        return sounding
    }

    val keys: Set<Int> get() = presses.keys

    // ── one live touch, told apart from every other ───────────────────────

    /** The notes pressed under each key, oldest first. */
    private val presses = HashMap<Int, ArrayDeque<Int>>()

    fun press(touchId: Int, note: Int) {
        // One touch can press several notes before lifting. They queue, and each release ends the
        // oldest.
        presses.getOrPut(touchId) { ArrayDeque() }.addLast(note)
        hold(note)
    }

    fun release(touchId: Int): Int? {
        val notes = presses[touchId] ?: return null
        val note = notes.removeFirst()
        // Empty queues are dropped, so [keys] lists only touches that still hold a note.
        if (notes.isEmpty()) presses.remove(touchId)
        return letGo(note)
    }
}
