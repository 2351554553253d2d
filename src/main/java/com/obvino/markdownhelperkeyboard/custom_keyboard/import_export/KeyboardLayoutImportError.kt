package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

/** Why a keyboard layout backup could not be imported. */
sealed class KeyboardLayoutImportError {
    /** The backup's root has none of the shapes that KeyboardBackupFormatDetector knows. */
    object UnsupportedFormat : KeyboardLayoutImportError()
}
