package unnamed;

/** One parsed line of a rule list: its id and the label after the first space. */
public final class ParsedLayoutItem {
    public final int id;
    public final String label;

    public ParsedLayoutItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
