/*
 * Gathers the state for timing video frames: two timed-value queues, an event queue, a ring buffer
 * of longs, draw parameters and time fields, bound to a scheduler and a frame release control. The
 * constructor only sets up empty structures and defaults.
 */
package unnamed;

import androidx.media3.common.util.TimedValueQueue;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;

public final class TimelineController {
    public final DispatchHolder scheduler;
    public final VideoFrameReleaseControl listener;
    public final TimestampPair eventQueue;
    public final TimedValueQueue readyList;
    public final TimedValueQueue waitList;
    public final CompressedIntArray ringBuffer;
    public DrawParams initialState;
    public DrawParams currentState;
    public long startTime;
    public long timeoutMs;

    public TimelineController(DispatchHolder scheduler, VideoFrameReleaseControl listener) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.eventQueue = new TimestampPair();
        this.readyList = new TimedValueQueue();
        this.waitList = new TimedValueQueue();
        // Capacity is rounded up to a power of two so indices can be wrapped with a mask.
        int capacity = 16;
        // 16 is already a power of two, so this branch is skipped. A value such as 20 would become
        // highestOneBit(19) << 1 = 32.
        if (Integer.bitCount(capacity) != 1) {
            capacity = Integer.highestOneBit(capacity - 1) << 1;
        }

        CompressedIntArray buffer = new CompressedIntArray();
        buffer.head = 0;
        buffer.size = 0;
        buffer.elements = new long[capacity];
        // With capacity 16 the mask is 15, so an index wraps by and-ing it with 15.
        buffer.mask = capacity - 1;

        this.ringBuffer = buffer;
        this.initialState = DrawParams.DEFAULT;
        // timeoutMs starts at Long.MIN_VALUE + 1, and currentState stays null until it is
        // assigned.
        this.timeoutMs = -9223372036854775807L;
    }
}
