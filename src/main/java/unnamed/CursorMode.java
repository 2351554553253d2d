package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The direction a cursor key moves the caret or the selection. */
public enum CursorMode {
    LEFT,
    RIGHT,
    UP,
    DOWN;

    public static final EnumEntries<CursorMode> entries = EnumEntriesKt.enumEntries(values());
}
