package unnamed;

/** One lexicon row: the word, its kana reading and the region it is used in. Equal rows are one entry. */
public final class LexiconEntry {
    public final String word;
    public final String reading;
    public final String region;

    public LexiconEntry(String word, String reading, String region) {
        this.word = word;
        this.reading = reading;
        this.region = region;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LexiconEntry)) return false;
        LexiconEntry that = (LexiconEntry) other;
        return word.equals(that.word) && reading.equals(that.reading) && region.equals(that.region);
    }

    @Override
    public int hashCode() {
        return (word.hashCode() * 31 + reading.hashCode()) * 31 + region.hashCode();
    }

    @Override
    public String toString() {
        return "LexiconEntry(word=" + word + ", reading=" + reading + ", region=" + region + ")";
    }
}
