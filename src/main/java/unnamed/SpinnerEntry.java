package unnamed;

/** One row of a sectioned spinner (KeyboardSpinnerAdapter mode 2): a header or a selectable item. */
public final class SpinnerEntry {
    public final String label;
    public final boolean isHeader;

    public SpinnerEntry(String label, boolean isHeader) {
        this.label = label;
        this.isHeader = isHeader;
    }
}
