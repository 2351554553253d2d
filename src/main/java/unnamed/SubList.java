/*
 * Read-only window onto another ReadOnlyList that copies no elements: it stores the source, a
 * start offset and a length, and maps each index by adding the offset.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends ReadOnlyList implements RandomAccess {

    public final ReadOnlyList source;
    public final int offset;
    public final int length;

    public SubList(ReadOnlyList readOnlyList, int i, int i2) {
        super(0);
        this.source = readOnlyList;
        this.offset = i;
        // The range is checked against the source's current size before the length is derived.
        RoundingUtils.checkRangeIndexes(i, i2, readOnlyList.size2());
        this.length = i2 - i;
    }

    @Override
    public final int size2() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        int length = this.length;
        if (i >= 0 && i < length) {
            return this.source.get(this.offset + i);
        }
        MultiTypeCallback.throwIndexOutOfBounds(HashCombiner.buildIndexMessage(i, "index: ", length, ", size: "));
        return null;
    }

    @Override
    public final List subList(int i, int i2) {
        RoundingUtils.checkRangeIndexes(i, i2, this.length);
        int i3 = this.offset;
        // A nested window points at the original source with combined offsets, so it adds no extra
        // layer of lookup. For offset 2, subList(1, 3) becomes a window on source indexes 3 to 4.
        return new SubList(this.source,
                           i + i3,
                           i3 + i2);
    }
}
