/*
 * Top-level JSON shape of an export file: a schema version number plus the exported layouts.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.import_export

import com.google.gson.annotations.SerializedName as ul3

data class KeyboardLayoutExportFileDto(
    @field:ul3("schemaVersion") val schemaVersion: Int? = null,
    @field:ul3("layouts") val layouts: List<KeyboardLayoutExportDto>? = null
)
