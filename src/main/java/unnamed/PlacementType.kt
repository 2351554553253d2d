package unnamed

/** What the keyboard editor's target picker and delete confirmation act on: a row, a column or a key (in the ordinal order confirmDeletion picks its dialogs by). */
enum class PlacementType {
    ROW,
    COLUMN,
    BUTTON,
}
