/*
 * Immutable pairing of a string with a byte key.
 */
package unnamed;

public final class ByteStringPair {
    public final byte key;
    public final String value;

    public ByteStringPair(int key, String value) {
        // The int is narrowed to its low 8 bits, so 300 is stored as 44 and 200 as -56.
        this.key = (byte) key;
        this.value = value;
    }
}
