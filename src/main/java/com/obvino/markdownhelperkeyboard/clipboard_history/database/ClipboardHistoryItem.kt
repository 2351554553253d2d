package com.obvino.markdownhelperkeyboard.clipboard_history.database

import unnamed.ClipboardItemType

/**
 * One clipboard history entry: a row of clipboard_history; the content itself lies at contentPath.
 * A new entry has id 0, so the database assigns one, and is stamped with the current time.
 */
data class ClipboardHistoryItem(
    val id: Long = 0,
    val itemType: ClipboardItemType?,
    val preview: String,
    val contentPath: String,
    val timestamp: Long = System.currentTimeMillis(),
    val isPinned: Boolean
)
