package com.obvino.markdownhelperkeyboard.custom_romaji.database

/**
 * A romaji map: a row of romaji_maps. mapData maps a romaji key to its kana and the number of
 * input characters it consumes; it is stored as JSON text.
 */
data class RomajiMapEntity(
    val id: Long,
    val name: String,
    val mapData: Map<String, Pair<String, Int>>,
    val isActive: Boolean,
    val isDeletable: Boolean,
    val autoSokuon: Boolean = true,
    val autoN: Boolean = true
)
