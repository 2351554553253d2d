package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.view.TfbiFlickDirection

/** The output of a two-step flick (first, then second direction): a row of two_step_flick_mappings. */
data class TwoStepFlickMapping(
    val ownerKeyId: Long,
    val firstDirection: TfbiFlickDirection,
    val secondDirection: TfbiFlickDirection,
    val output: String
)
