package code.alimiracle.sunpiano.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The panel shown on the piano screen, or {@link #NONE}.
 */
enum Panel {
    /**
     * NONE is declared first, so its ordinal is 0. Reordering the constants changes every ordinal.
     */
    NONE, METRONOME, SETTINGS, RECORDINGS;

    public static EnumEntries<Panel> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built from values(), so the entries follow declaration order.
     */
    private static final EnumEntries<Panel> $ENTRIES = EnumEntriesKt.enumEntries(Panel.values());
}
