/*
 * Lists the outer container kinds a backup text can be classed as: a JSON root array or object, a
 * shared-preferences XML file, or unrecognized text.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardLayoutBackupFormat {
    JSON_ROOT_ARRAY,
    JSON_ROOT_OBJECT,
    SHARED_PREFERENCES_XML,
    UNSUPPORTED_TEXT;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
