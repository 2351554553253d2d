/*
 * Holds one short element and one int target, compared by both fields, so two entries with the
 * same pair are equal and hash alike.
 */
package unnamed;

/**
 * One pair of RangeIndex's parallel arrays: an element and the target stored beside it.
 */
public final class IndexEntry {
    public final short element;
    public final int target;

    public IndexEntry(short element, int target) {
        this.element = element;
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof IndexEntry && this.element == ((IndexEntry) obj).element && this.target == ((IndexEntry) obj).target;
    }

    @Override
    public final int hashCode() {
        // The short is widened to int before the multiply; element 2 with target 5 gives 2*31+5 =
        // 67.
        return this.element * 31 + this.target;
    }

    @Override
    public final String toString() {
        return "IndexEntry(element=" + this.element + ", target=" + this.target + ")";
    }
}
