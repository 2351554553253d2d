package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.CircularFlickDirection

/** One circular flick slot of a key in one state: a row of circular_flick_mappings. */
data class CircularFlickMapping(
    val ownerKeyId: Long,
    val stateIndex: Int,
    val circularDirection: CircularFlickDirection,
    val actionType: String,
    val actionValue: String?,
    val iconType: String? = null,
    val iconValue: String? = null
)
