/*
 * An OutputStream that discards all bytes while still validating the arguments it is given.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // Throws for a range outside the array, for example offset 3 with length 5 on 6 bytes,
        // even though nothing is written.
        CoreUtils.checkPositionIndexes(i, i2 + i, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        bArr.getClass();
    }
}
