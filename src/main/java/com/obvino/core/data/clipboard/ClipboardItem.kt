package com.obvino.core.data.clipboard

import android.graphics.Bitmap

/**
 * One entry of the clipboard history: a text, an image, or Empty when there is nothing to show
 * or paste. id is the history row's id; pinned entries survive clearing the history.
 */
sealed class ClipboardItem {
    data object Empty : ClipboardItem()

    data class Text(val id: Long, val text: String, val isPinned: Boolean = false) : ClipboardItem()

    data class Image(val id: Long, val bitmap: Bitmap, val isPinned: Boolean = false) : ClipboardItem()
}
