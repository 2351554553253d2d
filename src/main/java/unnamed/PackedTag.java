/*
 * Keeps a tag, a length and one int split into its low 16 bits and its two upper bytes.
 */
package unnamed;

public final class PackedTag {
    /**
     * 2 字节
     */
    public final short lowWord;
    /**
     * 1 字节
     */
    public final byte midByte;
    /**
     * 1 字节
     */
    public final byte highByte;
    public final int length;
    public final String tag;

    public PackedTag(int packed, String tag, int length) {
        this.tag = tag;
        this.length = length;
        // For example, 0x01020304 gives lowWord 0x0304, midByte 0x02 and highByte 0x01.
        this.lowWord = (short) (packed & 0xffff);
        this.midByte = (byte) ((packed >> 16) & 0xff);
        this.highByte = (byte) ((packed >> 24) & 0xff);
    }
}
