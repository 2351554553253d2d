/*
 * Immutable pair of a possibly null start position and non-null text, with equality, hashing and
 * toString covering both.
 */
package unnamed;

public final class CursorComposingExpectation {
    public final Integer start;
    public final String text;

    public CursorComposingExpectation(Integer num, String str) {
        this.start = num;
        this.text = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorComposingExpectation)) {
            return false;
        }
        CursorComposingExpectation cursorComposingExpectation = (CursorComposingExpectation) obj;
        // start may be null, so it is compared through ObjectEquality; text is dereferenced
        // directly and must not be null.
        return ObjectEquality.areEqual(this.start, cursorComposingExpectation.start) && this.text.equals(cursorComposingExpectation.text);
    }

    public final int hashCode() {
        Integer num = this.start;
        // A null start hashes as 0, so the result is then just the text's hash.
        return this.text.hashCode() + ((num == null ? 0 : num.hashCode()) * 31);
    }

    public final String toString() {
        return "CursorComposingExpectation(start=" + this.start + ", text=" + this.text + ")";
    }
}
