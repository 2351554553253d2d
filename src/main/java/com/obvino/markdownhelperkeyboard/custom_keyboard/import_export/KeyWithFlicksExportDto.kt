/*
 * Bundles one key with the flick, circular, two-step, long-press and two-step long-press mappings
 * attached to it as a single JSON object, so a key and all its gestures travel together in a
 * layout export.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import com.google.gson.annotations.SerializedName as ul3
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity

/**
 * Each property is nullable and defaults to null, so JSON that omits a field still deserializes,
 * and readers must null-check every property before use.
 */
data class KeyWithFlicksExportDto(
    @field:ul3("key") val key: KeyDefinition? = null,
    @field:ul3("flicks") val flicks: List<FlickMapping>? = null,
    @field:ul3("circularFlicks") val circularFlicks: List<CircularFlickMapping>? = null,
    @field:ul3("twoStepFlicks") val twoStepFlicks: List<TwoStepFlickMapping>? = null,
    @field:ul3("longPressFlicks") val longPressFlicks: List<LongPressFlickMapping>? = null,
    @field:ul3("twoStepLongPressFlicks") val twoStepLongPressFlicks: List<TwoStepLongPressMappingEntity>? = null
)
