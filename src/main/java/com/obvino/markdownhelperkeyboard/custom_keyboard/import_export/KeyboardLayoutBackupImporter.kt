package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import com.google.gson.Gson
import com.google.gson.JsonParser

/** Reads the text of a keyboard layout backup file into its layouts (KeyboardBackupParser). */
object KeyboardLayoutBackupImporter {
    /** Text that is not JSON throws JsonParseException; an unknown shape gives a Failure. */
    fun importText(text: String): KeyboardLayoutJsonParseResult =
        KeyboardBackupParser.INSTANCE.parse(JsonParser.parseString(text), Gson())
}
