package unnamed;

/** A row of the floating clipboard history list: a section header or a clipboard item. */
public abstract class ClipboardEntry {
}
