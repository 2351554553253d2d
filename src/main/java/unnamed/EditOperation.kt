package unnamed

/** What moved the layout editor's placement cursor. */
enum class EditOperation {
    Tap,
    PointerMove,
    Drop,
    Nudge,
    CycleTarget,
}
