package code.alimiracle.sunpiano.music

/**
 * Where notes sit on the keyboard.  Pure geometry, no Android types and no
 * hard-coded pixels: the layout is told how big a key is and answers in
 * fractions.
 */
class KeyboardLayout(val low: Int = Notes.LOWEST, val high: Int = Notes.HIGHEST) {

    /** The white notes in order, lowest first. */
    val whiteNotes: IntArray

    init {
        // With the default 21..108 range this holds the 52 white keys.
        whiteNotes = (low..high).filter { !Notes.isBlack(it) }.toIntArray()
    }

    val whiteCount: Int get() = whiteNotes.size

    /** A black note sits straddling the gap after a white one; null if it
     *  isn't there or lies outside the keyboard. */
    fun blackAfter(whiteIndex: Int): Int? {
        if (whiteIndex < 0 || whiteIndex >= whiteNotes.size) return null
        val n = whiteNotes[whiteIndex] + 1
        // A black note above [high] is dropped, so the top white key may have none after it.
        return if (n <= high && Notes.isBlack(n)) n else null
    }

    /** What's under the finger.  [depth] is how far down the key the press
     *  reached, 0…1. */
    data class Hit(val note: Int, val depth: Float)

    /**
     * What the finger is over.  Black keys sit on top of the white ones, so
     * when a point is up that high it belongs to them.  [width] is one white
     * key's width and [height] the keyboard's height, in pixels.
     */
    fun hitTest(x: Float, y: Float, width: Float, height: Float): Hit? {
        /**
         * Negative x must be refused here, because toInt() truncates toward zero and x = -5 would
         * otherwise read as key 0.
         */
        if (x < 0 || y < 0 || y > height || width <= 0f) return null
        val idx = (x / width).toInt()
        if (idx !in whiteNotes.indices) return null

        val blackHeight = height * BLACK_HEIGHT
        /**
         * With width 40, half a black key is 0.62 * 40 / 2 = 12.4, so key 0's black key claims x ≥
         * 27.6.
         */
        if (y <= blackHeight) {
            // Half of a black key's width, reaching into each neighbouring white key.
            val blackWidth = BLACK_WIDTH * width / 2f

            blackAfter(idx)?.let { n ->
                val center = (idx + 1) * width
                // Depth runs over the black key's own length and reaches 1 at its bottom edge.
                if (x >= center - blackWidth) return Hit(n, y / blackHeight)
            }
            blackAfter(idx - 1)?.let { n ->
                val center = idx * width
                if (x <= center + blackWidth) return Hit(n, y / blackHeight)
            }
        }
        // Depth is measured over the key itself — past the black keys' bottom
        // the white key goes on down, and that is still pressing it.
        return Hit(whiteNotes[idx], y / height)
    }

    /** Index of the first white note at or above [note]; the last white
     *  note's index if there is none. */
    fun whiteIndexOf(note: Int): Int = whiteNotes.indexOfFirst { it >= note }
        .let { if (it < 0) whiteCount - 1 else it }

    companion object {
        const val BLACK_HEIGHT = 0.62f
        const val BLACK_WIDTH = 0.62f
    }
}
