package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie of a MetadataRepo: children by codepoint; data is the emoji whose
 * sequence ends here.
 */
public final class EntryCache {
    public final SparseArray<EntryCache> children;
    public SpanOptions data;

    public EntryCache() {
        this(1);
    }

    public EntryCache(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Adds the codepoints start..end of the emoji's sequence below this node. */
    public void insert(SpanOptions options, int start, int end) {
        int codepoint = options.getCodepointAt(start);
        EntryCache child = children.get(codepoint);
        if (child == null) {
            child = new EntryCache();
            children.put(codepoint, child);
        }
        if (end > start) {
            child.insert(options, start + 1, end);
        } else {
            child.data = options;
        }
    }
}
