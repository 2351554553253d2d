package unnamed

/** What a clipboard history entry holds; stored in clipboard_history.itemType by name. */
enum class ClipboardItemType {
    TEXT,
    IMAGE
}
