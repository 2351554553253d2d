package unnamed;

import java.util.AbstractCollection;

/**
 * A small group of strings: up to four held in first to fourth, filled from first on, and any
 * further ones in items. TextSequenceIterator walks the fixed slots, then items.
 */
public final class TextSource {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final AbstractCollection items;

    public TextSource(String first, String second, String third, String fourth, AbstractCollection items) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.items = items;
    }

    /**
     * The number of fixed slots in use; they are filled in order, so it stops at the first null.
     */
    public final int size() {
        if (this.first == null) {
            return 0;
        }
        if (this.second == null) {
            return 1;
        }
        if (this.third == null) {
            return 2;
        }
        return this.fourth == null ? 3 : 4;
    }
}
