/*
 * Enumerates the backup shapes the detector can report: two unversioned legacy shapes, one
 * versioned shape, and a catch-all for everything else.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardBackupFormat {
    LegacyV0Array,
    LegacyV0Object,
    VersionedV1,
    Unsupported;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
