package unnamed

/** How the layout editor makes room for an inserted item: both ways, by rows or by columns. */
enum class InsertPreference {
    Auto2D,
    PreferHorizontal,
    PreferVertical,
}
