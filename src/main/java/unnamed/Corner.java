package unnamed;

/** The edit actions offered in the corner of the candidate area. */
public enum Corner {
    UNDO,
    REDO,
    RECONVERT,
    PASTE
}
