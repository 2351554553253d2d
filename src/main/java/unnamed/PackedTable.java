/*
 * Holds key, child, value and three-level nested int arrays plus a fallback node; size is the key
 * array's length at construction, and the arrays are stored as passed.
 */
package unnamed;

public final class PackedTable {
    public final int[] keys;
    public final PackedNode[] children;
    public final int[][][] nested;
    public final int[] values;
    public final PackedNode fallback;
    public final int size;

    public PackedTable(int[] keys, PackedNode[] children, int[] values, int[][][] nested, PackedNode fallback) {
        this.keys = keys;
        this.children = children;
        this.nested = nested;
        this.values = values;
        this.fallback = fallback;
        this.size = keys.length;
    }
}
