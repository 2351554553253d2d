/*
 * Immutable value holding one dictionary row: an id, a reading, a word, a score and a pos code,
 * with value copied from word. equals and hashCode cover the five constructor fields, so two
 * entries match only when all five agree. value is left out of both, since the constructor makes
 * it the same reference as word.
 */
package unnamed;

public final class DictionaryEntry {

    public final int id;
    public final int pos;
    public final String reading;
    public final int score;
    public final String word;
    /** The entry's value: its word. */
    public final String value;

    public DictionaryEntry(int id, String reading, String word, int score, int pos) {
        this.id = id;
        this.reading = reading;
        this.word = word;
        this.value = word;
        this.score = score;
        this.pos = pos;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryEntry)) {
            return false;
        }
        DictionaryEntry dictionaryEntry = (DictionaryEntry) obj;
        // The ints are compared with == and the two strings through Equality.areEqual. Keep this
        // field set identical to the one hashCode uses.
        return this.id == dictionaryEntry.id && Equality.areEqual(this.reading, dictionaryEntry.reading) && Equality.areEqual(this.word, dictionaryEntry.word) && this.score == dictionaryEntry.score && this.pos == dictionaryEntry.pos;
    }

    public final int hashCode() {
        // Folds id, reading, word and score through the hash helpers with 31 as the multiplier,
        // then adds pos's hash. Equal entries hash alike only while these are the same fields that
        // equals checks.
        return Integer.hashCode(this.pos) + HashUtil.addInt(this.score, HashCombiner.addString(HashCombiner.addString(Integer.hashCode(this.id) * 31, 31, this.reading), 31, this.word), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DictionaryEntry(id=");
        builder.append(this.id);
        builder.append(", reading=");
        builder.append(this.reading);
        builder.append(", word=");
        builder.append(this.word);
        builder.append(", score=");
        builder.append(this.score);
        builder.append(", pos=");
        // Appends pos and the closing parenthesis, so the fields appear in constructor order.
        return StringBuilders.appendAndBuild(builder, this.pos, ")");
    }
}
