package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * The header of one chunk of a WAV file: its id and the size of its data in bytes.
 */
public final class WavChunk {
    public final int id;
    public final long size;

    public WavChunk(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /**
     * Peeks the 8 header bytes at the input's peek position: a big-endian id and a little-endian
     * unsigned size. The peek position moves past them; the read position stays.
     */
    public static WavChunk read(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new WavChunk(id, size);
    }
}
