/*
 * Reads length-prefixed int, short, char, long-word and byte arrays from one ByteBuffer, moving
 * its position forward with each read. Calls must therefore follow the writer's layout order
 * exactly. Every count is checked against the bytes left before an array is allocated, and most
 * failures go to ThrowHelper with a message. The mode byte only changes the wording of those
 * messages; both branches read the same bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.BitSet;

public final class PackedDataReader {
    public final byte mode;
    public final ByteBuffer buffer;

    public PackedDataReader(ByteBuffer buffer, byte mode) {
        this.mode = mode;
        this.buffer = buffer;
    }

    public int readInt() {
        ensureAvailable(4);
        return buffer.getInt();
    }

    public short[] readShortArray() {
        int size = readArraySize(2);
        short[] result = new short[size];
        ByteBuffer sliced = readSlice(size * 2);
        sliced.asShortBuffer().get(result);
        return result;
    }

    public int[] readIntArray() {
        int size = readArraySize(4);
        int[] result = new int[size];
        ByteBuffer sliced = readSlice(size * 4);
        sliced.asIntBuffer().get(result);
        return result;
    }

    /**
     * BitSet.valueOf puts bit n in word n/64 at position n%64, so the words must be stored least
     * significant bit first.
     */
    public BitSet readBitSet() {
        int size = readArraySize(8);
        long[] bitSet = new long[size];
        ByteBuffer sliced = readSlice(size * 8);
        sliced.asLongBuffer().get(bitSet);
        return BitSet.valueOf(bitSet);
    }

    /**
     * Reads a 4-byte count and accepts it only if count times elementBytes fits in what remains.
     * For example, with 10 bytes left and 4-byte elements at most 2 are allowed, so 3 is rejected.
     * This bound also keeps the callers' size * elementBytes from overflowing int.
     */
    public final int readArraySize(int elementBytes) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                ensureAvailable(4);
                break;
            default:
                break;
        }
        int size;
        switch (mode) {
            case 0:
                size = buffer.getInt();
                break;
            default:
                size = readInt();
                break;
        }
        switch (mode) {
            case 0:
            default:
                if (size >= 0 && size <= buffer.remaining() / elementBytes)
                    return size;
                ThrowHelper.throwIllegalArgument(HashCombiner.combineWithLabels(size, elementBytes,
                        "Invalid compact " + (mode == 0 ? "English" : "dictionary") + " array size: ",
                        " elements of ",
                        " bytes"));
        }
        return 0;
    }

    public final void ensureAvailable(int bytes) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                if (bytes >= 0 && buffer.remaining() >= bytes)
                    return;
                ThrowHelper.throwIllegalArgument(HashCombiner.combineValues(
                        bytes, "Truncated compact " + (mode == 0 ? "English" : "system") + " dictionary: need=", buffer.remaining(), " remaining="));
                break;
            default:
                if (bytes >= 0 && buffer.remaining() >= bytes)
                    return;
                ThrowHelper.throwIllegalArgument(HashCombiner.combineValues(
                        bytes, "Truncated compact " + (mode == 0 ? "English" : "system") + " dictionary: need=", buffer.remaining(), " remaining="));
                break;
        }
    }

    public final ByteBuffer readSlice(int bytes) {
        ensureAvailable(bytes);
        // The slice keeps the source byte order and the source buffer skips past it
        ByteBuffer slice = buffer.slice();
        slice.order(buffer.order());
        slice.limit(bytes);
        buffer.position(buffer.position() + bytes);
        return slice;
    }

    public PackedCharArray readPackedCharArray() {
        int size = readArraySize(2);
        char[] chars = new char[size];
        ByteBuffer sliced = readSlice(size * 2);
        sliced.asCharBuffer().get(chars);
        CompressedIntArray map = readPackedIntArray();
        // Only an empty char array paired with a map of nonzero kind falls through to the report
        // below.
        if (map.kind == 0 || size != 0)
            return new PackedCharArray(chars, map, (byte) 6);
        ErrorReporter.report("A non-empty PackedCharArray requires an alphabet");
        return null;
    }

    public CompressedIntArray readPackedIntArray() {
        // The header is three ints (size, kind and wordBytes) followed by a counted array of
        // 64-bit words. The words are consumed before any header check, so a rejected array still
        // advances the buffer.
        int size = readInt();
        int kind = readInt();
        int wordBytes = readInt();
        int wordLength = readArraySize(8);
        long[] words = new long[wordLength];
        ByteBuffer sliced = readSlice(wordLength * 8);
        sliced.asLongBuffer().get(words);
        if (size < 0) {
            ThrowHelper.throwIllegalArgument(HashUtil.formatInt(size, "PackedIntArray size must be non-negative: "));
            return null;
        }
        // wordBytes is treated as a bit width per element and must lie in 0..32.
        if (wordBytes < 0 || wordBytes >= 33) {
            ThrowHelper.throwIllegalArgument(HashUtil.formatInt(wordBytes, "PackedIntArray bit width must be in 0..32: "));
            return null;
        }
        // Ceiling of size * wordBytes / 64, done in long so large sizes cannot overflow; for
        // example, size 10 at width 7 gives 70 bits, and (70 + 63) / 64 = 2 words.
        int expectedWordLength = size == 0 || wordBytes == 0 ? 0 : (int) (((long) size * (long) wordBytes + 63L) / 64L);
        if (wordLength == expectedWordLength)
            return new CompressedIntArray(size, kind, wordBytes, words);
        ThrowHelper.throwIllegalArgument(HashCombiner.combineValues(wordLength, "PackedIntArray word count mismatch: ", expectedWordLength, " != "));
        return null;
    }

    /**
     * Reads an int, a counted int array and a counted byte array, and wraps them with the given
     * BitSet. The byte read needs no extra check, since readArraySize(1) already bounded the count
     * by the bytes left.
     */
    public final SuccinctBitVector readPackedDictionary(BitSet bitSet) {
        byte mode = this.mode;
        ByteBuffer buffer_ = buffer;
        switch (mode) {
            case 0: {
                ensureAvailable(4);
                int bits = buffer_.getInt();
                int[] superBlocks = readIntArray();
                byte[] rankBlocks = new byte[readArraySize(1)];
                buffer_.get(rankBlocks);
                return new SuccinctBitVector(bitSet, new DictionaryData(superBlocks, rankBlocks, bits));
            }
            default: {
                int bitsx = readInt();
                int remaining = readArraySize(4);
                int[] superBlocks = new int[remaining];
                ByteBuffer sliced = readSlice(remaining * 4);
                sliced.asIntBuffer().get(superBlocks);
                byte[] rankBlocks = new byte[readArraySize(1)];
                buffer_.get(rankBlocks);
                return new SuccinctBitVector(bitSet, new DictionaryData(superBlocks, rankBlocks, bitsx));
            }
        }
    }
}
