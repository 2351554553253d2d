/*
 * Immutable holder of one text string that compares, hashes and prints by that text alone.
 */
package unnamed;

public final class ReadingState extends RecognitionState {
    public final String text;

    public ReadingState(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingState)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.text, ((ReadingState) obj).text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text must not be null, because hashCode calls it directly and would throw
        // NullPointerException.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is Reading, not the class name.
        return StringFormatter.concat("Reading(text=", this.text, ")");
    }
}
