/*
 * Collects byte ranges into a growable buffer while enabled; calls made while disabled leave the
 * buffer unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {
    public int discardedCount;
    public boolean enabled;
    public byte[] buffer;
    public int writeOffset;
    public static final byte[] START_CODE = {0, 0, 1};

    public final void append(byte[] data, int offset, int limit) {
        if (this.enabled) {
            // limit is an exclusive end index, so the number of bytes copied is limit minus
            // offset.
            int count = limit - offset;
            byte[] target = this.buffer;
            int length = target.length;
            int end = this.writeOffset;
            // Growth doubles the needed size. With 10 bytes already written, 8 more arriving and a
            // 16-byte buffer, the new length is (10 + 8) * 2 = 36.
            if (length < end + count) {
                target = Arrays.copyOf(target, (end + count) * 2);
                this.buffer = target;
            }
            System.arraycopy(data, offset, target, this.writeOffset, count);
            this.writeOffset += count;
        }
    }
}
