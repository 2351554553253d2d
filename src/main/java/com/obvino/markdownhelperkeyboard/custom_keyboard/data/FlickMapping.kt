package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.FlickDirection

/** One flick of a key in one state: a row of flick_mappings, keyed by key, state and direction. */
data class FlickMapping(
    val ownerKeyId: Long,
    val stateIndex: Int,
    val flickDirection: FlickDirection,
    val actionType: String,
    val actionValue: String?,
    val iconType: String? = null,
    val iconValue: String? = null
)
