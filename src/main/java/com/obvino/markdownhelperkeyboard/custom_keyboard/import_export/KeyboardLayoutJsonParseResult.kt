package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

/** What KeyboardBackupParser read from a backup's JSON: the layouts, or why none could be read. */
sealed class KeyboardLayoutJsonParseResult {
    data class Success(val layouts: List<KeyboardLayoutExportDto>) : KeyboardLayoutJsonParseResult()

    data class Failure(val error: KeyboardLayoutImportError) : KeyboardLayoutJsonParseResult()
}
