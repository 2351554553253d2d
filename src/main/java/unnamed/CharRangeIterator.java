/*
 * Iterates the chars from first to last inclusive, and yields nothing when first is greater than
 * last.
 */
package unnamed;

import kotlin.collections.CharIterator;

public final class CharRangeIterator extends CharIterator {

    public final int finalElement;

    public boolean hasMore;

    public int nextValue;

    public CharRangeIterator(char first, char last) {
        this.finalElement = last;
        boolean z = true;
        if (ObjectEquality.compare(first, last) > 0) {
            z = false;
        }
        this.hasMore = z;
        // For an empty range nextValue starts at last with hasMore false, so the first nextChar
        // call throws.
        this.nextValue = !z ? last : first;
    }

    @Override
    public final char nextChar() {
        int value = this.nextValue;
        // Reaching last returns it once and clears hasMore; for 'a' to 'c' this yields a, b, c,
        // and the next call throws NoSuchElement.
        if (value == this.finalElement) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                ErrorReporter.throwNoSuchElement();
                return '\0';
            }
        } else {
            this.nextValue = value + 1;
        }
        return (char) value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
}
