package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.FlickDirection

/** The output of a flick after a long press: a row of long_press_flick_mappings. */
data class LongPressFlickMapping(
    val ownerKeyId: Long,
    val flickDirection: FlickDirection,
    val output: String
)
