package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * Puts the SEI messages of a video stream back in presentation order before sink gets them: up
 * to trackId messages (the stream's reorder depth) wait, the earliest leaving first; with 0 each
 * message passes straight on.
 */
public final class PathCounter {
    private final TimedEventSink sink;
    private final PriorityQueue<Object[]> pending = new PriorityQueue<>((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
    public int trackId;

    public PathCounter(TimedEventSink sink) {
        this.sink = sink;
    }

    /** Sets the reorder depth; messages beyond it leave at once. */
    public void registerTrack(int depth) {
        trackId = depth;
        release(depth);
    }

    public void consume(long timeUs, ParsableByteArray data) {
        if (trackId == 0) {
            sink.dispatchEvent(timeUs, data);
            return;
        }
        pending.add(new Object[] {timeUs, new ParsableByteArray(Arrays.copyOfRange(data.getData(), data.getPosition(), data.limit()))});
        release(trackId);
    }

    private void release(int keep) {
        while (pending.size() > keep) {
            Object[] message = pending.poll();
            sink.dispatchEvent((Long) message[0], (ParsableByteArray) message[1]);
        }
    }
}
