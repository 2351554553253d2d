package unnamed;

/** What to do with a clipboard history entry the user picked. */
public enum ClipboardCallback {
    PASTE
}
