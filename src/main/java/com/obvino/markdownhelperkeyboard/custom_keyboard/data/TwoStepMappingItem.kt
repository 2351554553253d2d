package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.view.TfbiFlickDirection

/** One two-step flick of the key being edited: the first and second direction and the text typed. */
data class TwoStepMappingItem(
    val first: TfbiFlickDirection,
    val second: TfbiFlickDirection,
    val output: String,
)
