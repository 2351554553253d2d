/*
 * Cuts PCM data into timed samples and writes them to a track output. The constructor requires the
 * format's block size to match the computed frame size and builds a Format with bitrate, channels,
 * sample rate, encoding and a target sample size e. Method b passes a zl4 built from the format
 * and data range to the extractor output, then the Format to the track. Method a buffers up to e
 * bytes and commits whole blocks; method c sets the start time and clears the buffered count and
 * block count.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.ExtractorInput;

import java.math.RoundingMode;

public final class xl4 implements wl4 {
    public final int e;
    public int g;
    public final Format d;
    public final m31 c;
    public long h;
    public final zv0 a;
    public long f;
    public final r84 b;

    public xl4(zv0 extractorOutput, r84 trackOutput, m31 wavFormat, String mimeType, int pcmEncoding) throws r13 {
        this.a = extractorOutput;
        this.b = trackOutput;
        this.c = wavFormat;
        int numChannels = wavFormat.a;
        int sampleRate = wavFormat.b;
        // With a = 2 and d = 16 this gives 4 bytes per frame; b = 44100 then gives 176400 bytes
        // per second and e = max(4, 17640) = 17640.
        int bytesPerFrame = wavFormat.d * numChannels / 8;
        int blockSize = wavFormat.c;
        if (blockSize != bytesPerFrame) {
            throw r13.a(null, "Expected block size: " + bytesPerFrame + "; got: " + blockSize);
        }
        int bytesPerSecond = sampleRate * bytesPerFrame;
        int bitrate = bytesPerSecond * 8;
        this.e = Math.max(bytesPerFrame, bytesPerSecond / 10);
        n41 builder = new n41();
        builder.m = tn2.l(mimeType);
        builder.h = bitrate;
        builder.i = bitrate;
        builder.n = this.e;
        builder.B = numChannels;
        builder.C = sampleRate;
        builder.D = pcmEncoding;
        this.d = new Format(builder);
    }

    @Override
    public final boolean a(ExtractorInput input, long bytesLeft) {
        // Reads until e bytes are buffered or the input runs out; a read of -1 ends the loop by
        // zeroing bytesLeft.
        while (bytesLeft > 0 && this.g < this.e) {
            int bytesRead = this.b.c(input, (int) Math.min(this.e - this.g, bytesLeft), true);
            if (bytesRead != -1) {
                this.g += bytesRead;
                bytesLeft -= bytesRead;
            } else {
                bytesLeft = 0;
            }
        }
        m31 wavFormat = this.c;
        int blockSize = wavFormat.c;
        // Only whole blocks are committed: g = 10 with block size 4 gives 2 blocks, a sample of 8
        // bytes, and 2 bytes left buffered for the next call.
        int blocks = this.g / blockSize;
        if (blocks > 0) {
            int ignored = og4.a;
            // The time comes from the block count h before this commit, computed by og4.J from h,
            // 1000000 and the format's b field rounded down, plus the start time f.
            long timeUs = this.f + og4.J(this.h, 1000000L, wavFormat.b, RoundingMode.DOWN);
            int size = blocks * blockSize;
            int offset = this.g - size;
            this.b.a(timeUs, 1, size, offset, null);
            this.h += blocks;
            this.g = offset;
        }
        // Returns true once the data is used up or the read hit -1.
        return bytesLeft <= 0;
    }

    @Override
    public final void b(int dataStartPosition, long dataEndPosition) {
        this.a.o(new zl4(this.c, 1, dataStartPosition, dataEndPosition));
        this.b.d(this.d);
    }

    @Override
    public final void c(long startTimeUs) {
        // Must be called before reading resumes, so timestamps restart from the new start time.
        this.f = startTimeUs;
        this.g = 0;
        this.h = 0L;
    }
}
