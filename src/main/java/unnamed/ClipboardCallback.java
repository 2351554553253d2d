package unnamed;

/** What to do with a clipboard history entry the user picked (ClipboardPasteTask2, by ordinal). */
public enum ClipboardCallback {
    PASTE,
    PIN,
    UNPIN,
    DELETE
}
