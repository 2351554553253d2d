package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The sections of the grouped key action list (KeyActionGrouper), in the order they are shown. */
public enum KeyActionCategory {
    INPUT,
    DELETE_AND_CURSOR,
    TEXT_AND_MODE,
    KEYBOARD,
    EDIT_AND_OTHER;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
