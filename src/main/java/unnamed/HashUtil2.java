/*
 * Provides a shared empty byte array and a rolling 31-multiplier hash over a byte range, seeded
 * with the caller's starting value.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class HashUtil2 {
    public static final byte[] EMPTY_BYTES = new byte[0];
    static {ByteBuffer.wrap(HashUtil2.EMPTY_BYTES);}

    public static int hash(int i, int i2, int i3, byte[] bArr) {
        for (int i4 = i2; i4 < i2 + i3; i4++) {
            i = (i * 31) + bArr[i4];
        }
        return i;
    }
}
