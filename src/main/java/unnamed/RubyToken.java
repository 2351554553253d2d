/*
 * Immutable value marking a span from start to end and whether it is kanji, with equality and
 * hashing over all three fields.
 */
package unnamed;

/**
 * A token span and whether it is kanji.
 */
public final class RubyToken {
    public final boolean isKanji;
    public final int end;
    public final int start;

    public RubyToken(int start, int end, boolean isKanji) {
        this.start = start;
        this.end = end;
        this.isKanji = isKanji;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RubyToken)) return false;
        RubyToken that = (RubyToken) other;
        if (this.start != that.start) return false;
        if (this.end != that.end) return false;
        if (this.isKanji != that.isKanji) return false;
        return true;
    }

    /**
     * Combines the fields with the usual multiplier of 31. Example: start 1, end 3 and kanji true
     * give 1, then 1 * 31 + 3 = 34, then 34 * 31 + 1231 = 2285.
     */
    public int hashCode() {
        int result = Integer.hashCode(start);
        result = result * 31 + Integer.hashCode(end);
        result = result * 31 + Boolean.hashCode(isKanji);
        return result;
    }

    public String toString() {
        return "RubyToken(start=" + start + ", end=" + end + ", kanji=" + isKanji + ")";
    }


}
