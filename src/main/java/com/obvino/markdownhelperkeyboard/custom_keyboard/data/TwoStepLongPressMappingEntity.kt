package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.view.TfbiFlickDirection

/** The output of a two-step flick after a long press: a row of two_step_long_press_mappings. */
data class TwoStepLongPressMappingEntity(
    val ownerKeyId: Long,
    val firstDirection: TfbiFlickDirection,
    val secondDirection: TfbiFlickDirection,
    val output: String
)
