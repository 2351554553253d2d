/*
 * Wraps a SampleStream and shifts its timeline by offsetUs. Positions passed in lose the offset
 * before they reach upstream, and times of buffers read back gain it. Readiness and error checks
 * pass straight through.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

public final class OffsetSampleStream implements SampleStream {
    public final long offsetUs;
    public final SampleStream upstream;
    public OffsetSampleStream(SampleStream upstream, long offsetUs) {
        this.upstream = upstream;
        this.offsetUs = offsetUs;
    }
    @Override public final boolean isReady() {return upstream.isReady();}
    @Override public final void maybeThrowError() {upstream.maybeThrowError();}
    /**
     * For example, skipData(5,000,000) with an offset of 1,000,000 asks upstream to skip to
     * 4,000,000.
     */
    @Override public final int skipData(long positionUs) {return this.upstream.skipData(positionUs - offsetUs);}
    @Override public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        int result = upstream.readData(formatHolder, buffer, readFlags);
        // Only a result of -4 adds the offset to the buffer's time. Other results leave the
        // buffer as it is.
        if (result == -4) {
            buffer.timeUs += offsetUs;
        }
        return result;
    }
}
