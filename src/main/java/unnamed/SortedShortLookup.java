package unnamed;

/**
 * The connection cost matrix read from connectionId.dat: size × size costs in row order, the row
 * being the left id and the column the right id.
 */
public final class SortedShortLookup implements IntCombiner {
    public final short[] data;
    public final int size;

    public SortedShortLookup(short[] data, int size) {
        this.data = data;
        this.size = size;
    }

    @Override
    public int combine(int leftId, int rightId) {
        return data[leftId * size + rightId];
    }
}
