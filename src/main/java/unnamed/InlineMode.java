package unnamed;

/** Whether the candidate row shows the editor's inline suggestions instead of candidates. */
public final class InlineMode {
    public boolean inlineMode;

    public void setInlineMode(boolean inlineMode) {
        this.inlineMode = inlineMode;
    }
}
