/*
 * A RecognitionState that carries one string, and compares, hashes and prints itself by that
 * string alone.
 */
package unnamed;

public final class Romaji extends RecognitionState {
    public final String text;

    public Romaji(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Romaji)) {
            return false;
        }
        // Instances with equal text are equal, which keeps equals consistent with hashCode below.
        return Equality.areEqual(this.text, ((Romaji) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("Romaji(text=", this.text, ")");
    }
}
