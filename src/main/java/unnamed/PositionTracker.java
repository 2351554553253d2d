/*
 * Implements Seeker and also sequences tracked events. Its fields take different roles depending
 * on the constructor and methods used.
 */
package unnamed;

public final class PositionTracker implements Seeker {
    public Object Key;
    public Object cache;
    public long inputPosition;
    public long outputPosition;

    @Override // unnamed.Seeker
    public SeekIndex createSeekIndex() {
        // Fails the check when inputPosition is -1.
        Checks.check(this.inputPosition != -1);
        return new SeekIndexVariant((byte) 1, this.inputPosition, (StreamInfo) this.cache);
    }

    @Override // unnamed.Seeker
    public long read(SeekInput input) {
        // Hands out a pending position once, encoded as -(position + 2), and returns -1 after
        // that. For example, 100 gives -102 and 0 gives -2, which keeps any pending position apart
        // from the -1 "nothing pending" value.
        long position = this.outputPosition;
        if (position >= 0) {
            this.outputPosition = -1L;
            return -(position + 2);
        }
        return -1L;
    }

    public PositionTracker() {
    }

    @Override // unnamed.Seeker
    public void startSeek(long timeUs) {
        long[] positions = (long[]) ((StateHolder2) this.Key).primary;
        // Stores the positions entry at the index AndroidUtil.floorIndex picks for timeUs, for the
        // next read to report.
        this.outputPosition = positions[AndroidUtil.floorIndex(positions, timeUs, true)];
    }

    public PositionTracker(long position) {
        Checks.check(((DataChunk) this.cache) == null);
        this.inputPosition = position;
        // The output position starts 65536 past the input position.
        this.outputPosition = position + 65536;
    }

    public PositionTracker(String name, byte[] data, long inputPosition, long outputPosition) {
        this.cache = name;
        this.Key = data;
        this.inputPosition = inputPosition;
        this.outputPosition = outputPosition;
    }

    public synchronized void reset() {
        // Starts a new generation with the sequence at 0 and emits a DEFAULT event, so that event
        // gets sequence 1.
        this.inputPosition++;
        this.outputPosition = 0L;
        createEvent(EventTypes.DEFAULT, "");
    }

    public TrackedEvent createEvent(EventType type, String message) {
        // The counter is incremented before use: after clear or reset, the next event here gets
        // sequence 2.
        long sequence = this.outputPosition + 1;
        this.outputPosition = sequence;
        TrackedEvent event = new TrackedEvent(this.inputPosition, sequence, message, type);
        ((ValueFlow) this.cache).replace(null, event);
        return event;
    }

    public synchronized void clear() {
        // Same steps as reset: new generation, sequence 0, then one DEFAULT event.
        this.inputPosition++;
        this.outputPosition = 0L;
        createEvent(EventTypes.DEFAULT, "");
    }
}
