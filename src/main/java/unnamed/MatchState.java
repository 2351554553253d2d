package unnamed;

/**
 * Walks an EntryCache trie one code point at a time for ImeKeyHandler.process: state 1 waits for
 * the start of a match, state 2 is inside one. current is the node reached so far, flushNode the
 * node of the last completed match.
 */
public final class MatchState {
    public final EntryCache root;
    public EntryCache current;
    public EntryCache flushNode;
    public int state = 1;
    public int matchCount;
    public int lastCodePoint;

    public MatchState(EntryCache root) {
        this.root = root;
        this.current = root;
    }

    /** Back to the root, waiting for a new match. */
    public void reset() {
        this.state = 1;
        this.current = this.root;
        this.matchCount = 0;
    }

    /** A one-code-point match counts only when the emoji presentation selector followed it. */
    public boolean canFlush() {
        return this.lastCodePoint == 0xFE0F;
    }
}
