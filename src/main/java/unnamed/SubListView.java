/*
 * Read-only window of size elements starting at offset within another immutable list, sharing its
 * backing array. Indexes are checked against the window's size, then shifted by offset into
 * source; e.g. with offset 3 and size 4, get(1) maps to source.get(4).
 */
package unnamed;

public final class SubListView extends ImmutableListBase {
    public final transient int offset;
    public final transient int size;
    public final ImmutableListBase source;

    public SubListView(ImmutableListBase subView, int start, int size) {
        this.source = subView;
        this.offset = start;
        this.size = size;
    }

    @Override
    public final Object[] getBackingArray() {
        return this.source.getBackingArray();
    }

    @Override
    public final int getBackingOffset() {
        return this.source.getBackingOffset() + this.offset;
    }

    @Override
    public final int getBackingEnd() {
        return this.source.getBackingOffset() + this.offset + this.size;
    }

    @Override
    public final ImmutableListBase subList(int a, int b) {
        // Slicing asks source directly with shifted bounds instead of wrapping this view: with
        // offset 3, subList(1, 3) becomes source.subList(4, 6).
        KeyboardHelpers.checkPositionIndexes(a, b, this.size);
        int i = this.offset;
        return this.source.subList(a + i, b + i);
    }

    @Override
    public final Object get(int index) {
        KeyboardHelpers.checkElementIndex(index, this.size);
        return this.source.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
