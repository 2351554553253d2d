package unnamed

/** What the keyboard editor's target picker and delete confirmation act on: a key, a row or a column. */
enum class PlacementType {
    BUTTON,
    ROW,
    COLUMN,
}
