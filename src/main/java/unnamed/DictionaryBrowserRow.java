/*
 * Value pair of a reading and a word. Both are required to be non-null, and equality, hashing and
 * toString are all built from the two fields.
 */
package unnamed;

public final class DictionaryBrowserRow {
    public final String reading;
    public final String word;

    public DictionaryBrowserRow(String reading, String word) {
        // getClass() throws NullPointerException on a null argument, which lets hashCode call
        // hashCode on both fields without checks.
        reading.getClass();
        word.getClass();
        this.reading = reading;
        this.word = word;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DictionaryBrowserRow)) {
            return false;
        }
        DictionaryBrowserRow dictionaryBrowserRow = (DictionaryBrowserRow) other;
        return ObjectEquality.areEqual(this.reading, dictionaryBrowserRow.reading) && ObjectEquality.areEqual(this.word, dictionaryBrowserRow.word);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The reading's hash is multiplied by 31 and the word's hash is added, so swapping the two
        // strings usually changes the result.
        return this.word.hashCode() + (this.reading.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashCombiner.concat("DictionaryBrowserRow(reading=", this.reading, ", word=", this.word, ")");
    }
}
