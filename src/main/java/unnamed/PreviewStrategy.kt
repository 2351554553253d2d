package unnamed

/** How the layout editor's insertion preview made room for the new item. */
enum class PreviewStrategy {
    ExactEmptyPlacement,
    BeforeItemInsertion,
    AfterItemInsertion,
    AboveRowInsertion,
    BelowRowInsertion,
    RowEndInsertion,
    NewBottomRowInsertion,
    HorizontalInsertion,
    VerticalInsertion,
    Mixed2D,
}
