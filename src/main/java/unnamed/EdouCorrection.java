/*
 * Immutable value holding a text with its reading, note and meaning. Equality and hashing cover
 * all four strings, so two instances match only when every field matches.
 */
package unnamed;

public final class EdouCorrection {
    public final String meaning;
    public final String note;
    public final String reading;
    public final String text;

    public EdouCorrection(String str, String str2, String str3, String str4) {
        this.text    = str;
        this.reading = str2;
        this.note    = str3;
        this.meaning = str4;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EdouCorrection) {
                EdouCorrection edouCorrection = (EdouCorrection) obj;
                // All four fields must be non-null, here and in hashCode, because each one is
                // dereferenced.
                return this.text.equals(edouCorrection.text) && this.reading.equals(edouCorrection.reading) && this.note.equals(edouCorrection.note) && this.meaning.equals(edouCorrection.meaning);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes text, reading and note through HashCombiner with multiplier 31, then adds the
        // meaning's hash.
        return this.meaning.hashCode() + HashCombiner.combine(HashCombiner.combine(this.text.hashCode() * 31, 31, this.reading), 31, this.note);
    }

    public final String toString() {
        return HashUtil.startBuilder("EdouCorrection(text=", this.text, ", reading=", this.reading, ", note=").append(this.note).append(", meaning=").append(this.meaning).append(")").toString();
    }
}
