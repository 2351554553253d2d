package unnamed;

/**
 * A large char array stored as its alphabet (the distinct chars) and, per position, the packed
 * index of that position's char in the alphabet: position i holds chars[indexMap.get(i)].
 */
public final class PackedCharArray {
    public final char[] chars;
    public final CompressedIntArray indexMap;

    /** kind is the merged-class tag that the reader passes; it selects nothing here. */
    public PackedCharArray(char[] chars, CompressedIntArray indexMap, byte kind) {
        this.chars = chars;
        this.indexMap = indexMap;
    }
}
