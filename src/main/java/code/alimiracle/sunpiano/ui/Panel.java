package code.alimiracle.sunpiano.ui;

import o.e1_2;

/**
 * The panel shown on the piano screen, or {@link #NONE}.
 */
enum Panel {
    /**
     * NONE is declared first, so its ordinal is 0. Reordering the constants changes every ordinal.
     */
    NONE, METRONOME, SETTINGS, RECORDINGS;

    public static q4.a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Built from values(), so the entries follow declaration order.
     */
    private static final q4.a_2 $ENTRIES = e1_2.i(Panel.values());
}
