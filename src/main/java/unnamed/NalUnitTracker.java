/*
 * Tracks one unit type across a byte stream and writes a sample to the sink when a unit of type
 * 182 ends an access unit once seenKeyframe is set. onSampleData looks for the flag byte
 * pendingOffset bytes into the unit, and that search may span several data chunks. onSample
 * requires sampleTimestamp to have been set first.
 */
package unnamed;

public final class NalUnitTracker {

    public final SampleSink output;
    public boolean seenKeyframe;
    public boolean waitingForSei;
    public int nalType;
    public int pendingOffset;
    public long lastTimestamp;
    public long sampleTimestamp;
    public boolean isKeyframe;

    public NalUnitTracker(SampleSink output) {
        this.output = output;
    }

    public void onSampleData(byte[] nalData, int nalTypeIndex, int offset) {
        if (waitingForSei) {
            // bytesDelta is where the awaited byte falls in this chunk: for example, nalTypeIndex
            // 4 and pendingOffset 2 give byte 3, which is read if offset exceeds 3; otherwise the
            // chunk length is added to pendingOffset and the search continues on the next call.
            int bytesDelta = nalTypeIndex + 1 - pendingOffset;
            if (bytesDelta < offset) {
                // The unit is flagged as a keyframe when the byte's top two bits are both zero.
                isKeyframe = ((nalData[bytesDelta] & 0xC0) >> 6) == 0;
                waitingForSei = false;
            } else {
                pendingOffset += (offset - nalTypeIndex);
            }
        }
    }

    public void onSample(int sampleOffset, long timestamp, boolean endOfAccessUnit) {
        Assertions.checkState(sampleTimestamp != -9223372036854775807L);
        if (nalType == 182) {
            if (endOfAccessUnit && seenKeyframe) {
                // size is the distance from the position recorded by an earlier call, for example
                // 1500 - 1200 = 300.
                int size = (int) (timestamp - lastTimestamp);
                SampleSink sink = this.output;
                boolean isKeyframe = this.isKeyframe;
                long l = sampleTimestamp;
                sink.writeSample(l, isKeyframe ? 1 : 0, size, sampleOffset, null);
            }
        }
        // Type 179 leaves lastTimestamp unchanged, so the next size also spans that unit.
        if (nalType != 179) {
            lastTimestamp = timestamp;
        }
    }


}
