package unnamed;

/**
 * Adds nothing to KeyedEntry and only passes fragment and str through.
 */
public final class StringKeyedEntry extends KeyedEntry {
    public StringKeyedEntry(z51 fragment, String str) {
        super(fragment, str);
    }
}
