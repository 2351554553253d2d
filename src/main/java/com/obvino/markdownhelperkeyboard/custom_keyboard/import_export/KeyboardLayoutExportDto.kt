/*
 * Groups one layout with its keys (each carrying its own flick mappings) and its spacers, forming
 * one entry of an export file.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import com.google.gson.annotations.SerializedName as ul3
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition

data class KeyboardLayoutExportDto(
    @field:ul3("layout") val layout: CustomKeyboardLayout? = null,
    @field:ul3("keysWithFlicks") val keysWithFlicks: List<KeyWithFlicksExportDto>? = null,
    @field:ul3("spacers") val spacers: List<SpacerDefinition>? = null
)
