package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Where the morse keyboard's side keys stand around the signal keys. */
public enum MorseSideLocation {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    BOTH_SIDES;

    public static final EnumEntries<MorseSideLocation> ENTRIES = EnumEntriesKt.enumEntries(values());
}
