/*
 * Value pair of popup anchors for a physical keyboard: a cursor anchor and an optional candidate
 * anchor. equals and hashCode call methods on cursor directly, so cursor must not be null. A null
 * candidate is allowed and hashes as 0.
 */
package unnamed;

public final class PhysicalKeyboardPopupAnchors {
    public final PhysicalKeyboardAnchor cursor;
    public final PhysicalKeyboardAnchor candidate;

    public PhysicalKeyboardPopupAnchors(PhysicalKeyboardAnchor cursor, PhysicalKeyboardAnchor candidate) {
        super();
        this.cursor = cursor;
        this.candidate = candidate;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhysicalKeyboardPopupAnchors) {
                PhysicalKeyboardPopupAnchors anchors = (PhysicalKeyboardPopupAnchors)other;
                if (this.cursor.equals(anchors.cursor) && ObjectEquality.areEqual(this.candidate, anchors.candidate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int cursorHash = this.cursor.hashCode();
        PhysicalKeyboardAnchor candidateAnchor = this.candidate;
        int candidateHash = 0;
        if (candidateAnchor != null) {
            candidateHash = candidateAnchor.hashCode();
        }

        // Multiplying the cursor hash by 31 before adding the candidate hash keeps hashCode
        // consistent with equals.
        return cursorHash * 31 + candidateHash;
    }

    @Override
    public String toString() {
        return "PhysicalKeyboardPopupAnchors(cursor=" + this.cursor + ", candidate=" + this.candidate + ')';
    }
}
