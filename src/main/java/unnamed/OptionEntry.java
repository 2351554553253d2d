package unnamed;

/** One row of a key editor action dropdown: the action it stands for, or null for a blank row. */
public final class OptionEntry {
    public final ActionResult result;

    public OptionEntry(ActionResult result) {
        this.result = result;
    }

    /** The dropdown shows the action's label. */
    @Override
    public String toString() {
        return this.result != null && this.result.label != null ? this.result.label : "";
    }
}
