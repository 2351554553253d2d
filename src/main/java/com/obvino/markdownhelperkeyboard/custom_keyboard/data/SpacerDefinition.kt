package com.obvino.markdownhelperkeyboard.custom_keyboard.data

/** An empty cell of a flexible layout, placed in grid units: a row of spacer_definitions. */
data class SpacerDefinition(
    val spacerId: Long = 0,
    val ownerLayoutId: Long,
    val itemIdentifier: String,
    val rowUnits: Int,
    val columnUnits: Int,
    val rowSpanUnits: Int,
    val columnSpanUnits: Int,
    val sortOrder: Int = 0
)
