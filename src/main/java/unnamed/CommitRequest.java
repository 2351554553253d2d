/*
 * Holds text to commit with a cursor offset. It also holds mutable routing fields (generation,
 * input connection, session id, converter flag), which callers set after construction.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

public final class CommitRequest {

    public final String text;
    public final int cursorOffset;
    /** The session a request was made in; ClickListenerAdapter kind 19 rejects it once any differs. */
    public long generation;
    public InputConnection inputConnection;
    public long sessionId;
    public boolean requiresConverter;

    public CommitRequest(String str, int i) {
        this.text = str;
        this.cursorOffset = i;
    }

    /**
     * Equality looks only at text and cursorOffset and ignores the mutable fields, so two requests
     * from different sessions with the same text and offset compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommitRequest)) {
            return false;
        }
        CommitRequest other = (CommitRequest) obj;
        return this.text.equals(other.text) && this.cursorOffset == other.cursorOffset;
    }

    /**
     * Agrees with equals by using the same two fields: the text hash times 31 plus the offset's
     * hash.
     */
    public final int hashCode() {
        return Integer.hashCode(this.cursorOffset) + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "ExpandedMacro(text=" + this.text + ", cursorOffset=" + this.cursorOffset + ")";
    }
}
