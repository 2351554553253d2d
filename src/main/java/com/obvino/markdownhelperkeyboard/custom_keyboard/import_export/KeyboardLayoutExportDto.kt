package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import unnamed.ul3

/**
 * One exported layout with its keys and spacers; any of the three may be null.
 */
data class KeyboardLayoutExportDto(
    @field:ul3("layout") val layout: KeyboardLayoutDto? = null,
    @field:ul3("keysWithFlicks") val keysWithFlicks: List<KeyWithFlicksExportDto>? = null,
    @field:ul3("spacers") val spacers: List<SpacerDefinitionDto>? = null
)
