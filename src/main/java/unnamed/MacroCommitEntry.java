package unnamed;

/**
 * A text macro commit as the service records it: the text that was selected, and the replacement
 * split at the cursor into the part before it and the part after it.
 */
public final class MacroCommitEntry {
    public final String selectedText;
    public final String before;
    public final String after;

    public MacroCommitEntry(String selectedText, String before, String after) {
        this.selectedText = selectedText;
        this.before = before;
        this.after = after;
    }
}
