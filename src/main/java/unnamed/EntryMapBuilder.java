package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects word entries in insertion order; build() ends the collecting and gives the finished,
 * read-only map.
 */
public final class EntryMapBuilder extends LinkedHashMap<String, LexiconEntry> {
    private boolean built;

    @Override
    public LexiconEntry put(String key, LexiconEntry value) {
        if (this.built) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }

    public EntryMapBuilder build() {
        this.built = true;
        return this;
    }
}
