package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import unnamed.ul3

/**
 * Every field defaults to null, so an entry lacking any list still builds; readers must handle
 * null, not only empty lists.
 */
data class KeyWithFlicksExportDto(
    @field:ul3("key") val key: KeyDefinitionDto? = null,
    @field:ul3("flicks") val flicks: List<FlickMappingDto>? = null,
    @field:ul3("circularFlicks") val circularFlicks: List<CircularFlickMappingDto>? = null,
    @field:ul3("twoStepFlicks") val twoStepFlicks: List<TwoStepFlickMappingDto>? = null,
    @field:ul3("longPressFlicks") val longPressFlicks: List<LongPressFlickMappingDto>? = null,
    @field:ul3("twoStepLongPressFlicks") val twoStepLongPressFlicks: List<TwoStepLongPressMappingDto>? = null
)
