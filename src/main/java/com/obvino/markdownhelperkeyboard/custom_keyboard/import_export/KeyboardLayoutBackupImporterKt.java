/*
 * Holds only a private constant tag string for backup import code.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export;

public final class KeyboardLayoutBackupImporterKt {
    private static final String TAG = "KeyboardBackupImport";
}
