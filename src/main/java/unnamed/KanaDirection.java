package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The five positions of a kana on a ten-key key: the tap and the four flicks. */
public enum KanaDirection {
    CENTER,
    LEFT,
    UP,
    RIGHT,
    DOWN;

    public static final EnumEntries<KanaDirection> entries = EnumEntriesKt.enumEntries(values());
}
