package com.obvino.markdownhelperkeyboard.clipboard_history.database

import unnamed.ClipboardItemType

/** One clipboard history entry: a row of clipboard_history; the content itself lies at contentPath. */
data class ClipboardHistoryItem(
    val id: Long,
    val itemType: ClipboardItemType?,
    val preview: String,
    val contentPath: String,
    val timestamp: Long,
    val isPinned: Boolean
)
