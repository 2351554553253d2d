/*
 * Sample sink that discards everything it is given. Formats and sample metadata are ignored, and
 * buffered data is skipped. readData reads input into a reused 4096-byte scratch buffer whose
 * contents are never used.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.io.EOFException;

public final class PassthroughTrackOutput implements SampleSink {
    public final byte[] buffer = new byte[4096];

    @Override // unnamed.SampleSink
    public final void setOutputFormat(Format format) {
    }

    @Override // unnamed.SampleSink
    public final void writeBuffer(ParsableByteArray data, int length, int flags) {
        data.skipBytes(length);
    }

    @Override // unnamed.SampleSink
    public final void writeSample(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData metadata) {
    }

    @Override // unnamed.SampleSink
    public final int readData(DataReader input, int length, boolean allowEndOfInput) {
        try {
            byte[] bArr = this.buffer;
            // Reads at most 4096 bytes per call. Asked for 10000, it returns no more than 4096, so
            // callers must loop.
            int read = input.read(bArr, 0, Math.min(bArr.length, length));
            if (read != -1) {
                return read;
            }
            // End of input returns -1 only when allowEndOfInput is set; otherwise it throws
            // EOFException.
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable th) {
            // This also catches the EOFException above and the input's IOException, and both leave
            // unchanged.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions from the input without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
