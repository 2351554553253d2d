package unnamed;

/**
 * Identifies the text a draft or correction belongs to: the input session and the selection
 * version at the time. A result whose key no longer matches the current one is stale.
 */
public final class CompositionKey {
    public final long sessionId;
    public final long selectionVersion;

    public CompositionKey(long sessionId, long selectionVersion) {
        this.sessionId = sessionId;
        this.selectionVersion = selectionVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositionKey)) {
            return false;
        }
        CompositionKey other = (CompositionKey) obj;
        return sessionId == other.sessionId && selectionVersion == other.selectionVersion;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(sessionId) * 31 + Long.hashCode(selectionVersion);
    }

    @Override
    public String toString() {
        return "CompositionKey(sessionId=" + sessionId + ", selectionVersion=" + selectionVersion + ")";
    }
}
