package com.obvino.core.data.popup

/** The key popup's size, as a percentage of the default, and its text size in sp. */
data class PopupViewStyle(val sizeScalePercent: Int, val textSizeSp: Float)
