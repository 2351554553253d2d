package unnamed;

/**
 * Two merged roles. As a packed int array it stores size values of bitWidth bits each in 64-bit
 * words, every value as its distance from minimum. As a ring buffer of longs it keeps elements
 * from head on, size of them, wrapping with mask.
 */
public final class CompressedIntArray {
    public int size;
    public int kind;
    public int bitWidth;
    public long[] words;

    public int head;
    public long[] elements;
    public int mask;

    public CompressedIntArray() {
    }

    public CompressedIntArray(int size, int minimum, int bitWidth, long[] words) {
        this.size = size;
        this.kind = minimum;
        this.bitWidth = bitWidth;
        this.words = words;
    }

    /** The value at index; indices outside 0..size-1 throw. */
    public final int get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for length " + this.size);
        }
        int bits = this.bitWidth;
        if (bits == 0) {
            return this.kind;
        }
        long bitIndex = (long) index * bits;
        int word = (int) (bitIndex / 64);
        int shift = (int) (bitIndex % 64);
        long value = this.words[word] >>> shift;
        if (shift + bits > 64) {
            value |= this.words[word + 1] << (64 - shift);
        }
        long valueMask = bits == 64 ? -1L : (1L << bits) - 1;
        return (int) ((value & valueMask) + this.kind);
    }

    /** All values unpacked, in order. */
    public final int[] toArray() {
        int[] values = new int[this.size];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(i);
        }
        return values;
    }
}
