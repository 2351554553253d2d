package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Iterates over sample metadata.
 */
public final class SampleTableCursor {

    public final ParsableByteArray sampleStream;
    public final ParsableByteArray chunkStream;
    public final boolean longTimestamps;
    public final int totalSamples;

    public int chunkSize;
    /**
     * Starting at 0 makes the first advance() read the first chunk run.
     */
    public int nextChunkBoundary;
    public int remainingRuns;
    public int sampleIndex;
    public long timestamp;

    public SampleTableCursor(ParsableByteArray chunkStream, ParsableByteArray sampleStream, boolean longTimestamps) throws r13 {
        this.chunkStream = chunkStream;
        this.sampleStream = sampleStream;
        this.longTimestamps = longTimestamps;
        // Skip the first 12 bytes of each table before reading its entry count.
        this.sampleStream.F(12);
        this.totalSamples = sampleStream.x();

        this.chunkStream.F(12);
        this.remainingRuns = chunkStream.x();
        // Read right after the run count, so it belongs to the first run.
        r13.checkContainerInput(chunkStream.g() == 1, "first_chunk must be 1");
        // Starts at -1 so the first advance() moves to sample 0.
        this.sampleIndex = -1;
    }

    /**
     * Advances to the next entry and updates {@link #timestamp} to match it.
     *
     * @return Whether an entry was available.
     */
    public final boolean advance() {
        sampleIndex++;
        if (sampleIndex == totalSamples) {
            // We're done.
            return false;
        }

        timestamp
        = longTimestamps ? sampleStream.y() : sampleStream.v();

        if (sampleIndex == nextChunkBoundary) {
            chunkSize = chunkStream.x();
            // Skip the next four bytes of the entry.
            chunkStream.G(4);
            remainingRuns--;
            // The table value is one-based and is stored minus 1. It becomes -1 once no runs
            // remain, so the boundary check never matches again.
            nextChunkBoundary = remainingRuns > 0 ? (chunkStream.x() - 1) : -1;
        }

        return true;
    }
}
