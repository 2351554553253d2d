package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

/** The outcome of importing a keyboard layout backup: how many layouts were stored. */
class KeyboardLayoutImportResult(@JvmField val importedCount: Int)
