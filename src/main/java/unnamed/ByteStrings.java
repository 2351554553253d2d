package unnamed;

import java.util.Arrays;

/** The bytes of a protocol-buffer bytes field, copied out of the input. */
public final class ByteStrings {
    public static final byte[] EMPTY = new byte[0];

    private ByteStrings() {
    }

    public static byte[] copyFrom(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
