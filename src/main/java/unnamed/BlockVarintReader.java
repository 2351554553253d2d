package unnamed;

import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/** Reads the EBML variable-length integers of a Matroska block; b keeps the last length read. */
public final class BlockVarintReader {
    private final byte[] scratch = new byte[8];
    public int b;

    /**
     * Reads one varint of at most maximumAllowedLength bytes. Returns -1 at the end of input when
     * allowEndOfInput is set, and -2 when the length exceeds the maximum. The marker bit is kept
     * unless removeLengthMask is set.
     */
    public long d(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int firstByte = scratch[0] & 0xFF;
        int length = -1;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == -1) {
            throw new IllegalStateException("No valid varint length mask found");
        }
        if (length > maximumAllowedLength) {
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        b = length;
        long value = scratch[0] & 0xFFL;
        if (removeLengthMask) {
            value &= ~(0x80L >> (length - 1));
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFFL);
        }
        return value;
    }
}
