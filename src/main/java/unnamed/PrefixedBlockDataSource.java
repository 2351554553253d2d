/*
 * Wraps an upstream data source whose stream is split into blocks of a fixed byte count, with a
 * length byte and a metadata chunk after each full block. read passes block bytes straight through
 * and counts them down. When a block is used up, it reads the next length byte and metadata, drops
 * trailing zero bytes, and writes any remaining metadata as one sample to the downloader's track
 * output. Transfer listeners, response headers and the URI all come from the upstream source.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import android.net.Uri;

import java.util.Map;

public final class PrefixedBlockDataSource implements db0 {

    /**
     * A one-byte buffer used to read each length byte.
     */
    public final byte[] singleByte;

    public final int blockSize;

    public final db0 upstream;

    public final MediaDownloader downloader;

    /**
     * Bytes left in the current block; zero means the next read must first consume a length byte
     * and its metadata.
     */
    public int remaining;

    public PrefixedBlockDataSource(db0 upstream, int blockSize, MediaDownloader downloader) {
        Assertions.checkArgument(blockSize > 0);
        this.upstream = upstream;
        this.blockSize = blockSize;
        this.downloader = downloader;
        this.singleByte = new byte[1];
        this.remaining = blockSize;
    }

    @Override
    public final void m(MobileCountryTables transferListener) {
        transferListener.getClass();
        this.upstream.m(transferListener);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map e() {
        return this.upstream.e();
    }

    @Override
    public final long g(fb0 dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri i() {
        return this.upstream.i();
    }

    @Override
    public final int read(byte[] buffer, int bufferOffset, int length) throws CodedException, e40, SourceException, StreamException, TransferException, yj1 {
        int left = this.remaining;
        // Returns -1 if the stream ends at the length byte or partway through the metadata.
        if (left == 0) {
            if (this.upstream.read(this.singleByte, 0, 1) == -1) {
                return -1;
            }
            // The length byte counts metadata in 16-byte units.
            int metadataLength = (this.singleByte[0] & 255) << 4;
            // A length byte of 3 gives 48 metadata bytes, 0 means none, and the most is 255 × 16 =
            // 4080.
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int toRead = metadataLength;
                int offset = 0;
                // The upstream may return fewer bytes than asked, so reading loops until the whole
                // chunk has arrived.
                while (toRead > 0) {
                    db0 source = this.upstream;
                    int read = source.read(metadata, offset, toRead);
                    if (read == -1) {
                        return -1;
                    }
                    offset += read;
                    toRead -= read;
                }
                // Trailing zero bytes are dropped, so a chunk made only of zeros writes no sample.
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0) {
                    metadataLength--;
                }
                if (metadataLength > 0) {
                    ParsableByteArray data = new ParsableByteArray(metadataLength, metadata);
                    MediaDownloader downloader = this.downloader;
                    // The first sample is timed at the downloader's start position; later ones use
                    // the larger of that and the owner's largest position.
                    long max = !downloader.loadingFinished ? downloader.startPosition : Math.max(downloader.owner.getLargestPosition(true), downloader.startPosition);
                    int readSize = data.a();
                    SampleSink output = downloader.trackOutput;
                    output.getClass();
                    output.writeBuffer(data, readSize, 0);
                    // The whole trimmed chunk becomes one sample with a flags value of 1 and no
                    // offset, and loadingFinished switches later samples to the max rule.
                    output.writeSample(max, 1, readSize, 0, null);
                    downloader.loadingFinished = true;
                }
            }
            left = this.blockSize;
            this.remaining = left;
        }
        // A read never crosses a block boundary: with 10 bytes left and 4096 requested, it asks
        // upstream for at most 10.
        int bytesRead = this.upstream.read(buffer, bufferOffset, Math.min(left, length));
        if (bytesRead != -1) {
            this.remaining -= bytesRead;
        }
        return bytesRead;
    }
}
