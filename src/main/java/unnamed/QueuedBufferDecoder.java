/*
 * Runs subtitle decoding over fixed buffer pools: ten input buffers and two output buffers, all
 * created once. A caller takes one input buffer with dequeueInputBuffer and hands it back filled
 * through releaseOutputBuffer. That call queues the buffer in time order, or recycles it if it
 * lies before the start position. dequeueOutputBuffer then decodes queued buffers the read
 * position has reached, through the subclass's decodeInputBuffer, isOutputReady and
 * createEmptyOutput.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class QueuedBufferDecoder implements SubtitleDecoder {
    public long nextSequence;
    public long readPositionUs;
    public long startPositionUs;
    public final ArrayDeque availableBuffers;
    public final ArrayDeque outputBuffers;
    public final ArrayDeque pendingBuffers;
    /**
     * The one input buffer currently lent out, or null.
     */
    public SubtitleInputBuffer current;

    public QueuedBufferDecoder() {
        this.availableBuffers = new ArrayDeque();
        for (int i9 = 0; i9 < 10; i9++) {
            this.availableBuffers.add(new SubtitleInputBuffer(1));
        }
        this.outputBuffers = new ArrayDeque();
        for (int i10 = 0; i10 < 2; i10++) {
            ConstructorCreator creator = new ConstructorCreator(this, (byte) 4);
            SubtitleOutputBuffer subtitleOutputBuffer = new SubtitleOutputBuffer();
            subtitleOutputBuffer.owner = creator;
            this.outputBuffers.add(subtitleOutputBuffer);
        }
        this.pendingBuffers = new ArrayDeque();
        // This value is Media3's C.TIME_UNSET, meaning no start position, so no buffer is dropped
        // for being early.
        this.startPositionUs = -9223372036854775807L;
    }

    @Override
    public void release() {
    }

    @Override
    public final void releaseOutputBuffer(DecoderBuffer decoderBuffer) {
        // Only the buffer last returned by dequeueInputBuffer may be handed back.
        Assertions.checkArgument(decoderBuffer == this.current);
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) decoderBuffer;
        long j9 = subtitleInputBuffer.timeUs;
        // A buffer is kept when its time is Long.MIN_VALUE, no start position is set, or it is at
        // or after the start. With a start of 1000, times 1000 and 1500 are queued and 999 is
        // recycled.
        if (j9 == Long.MIN_VALUE || this.startPositionUs == -9223372036854775807L || j9 >= this.startPositionUs) {
            subtitleInputBuffer.sequence = this.nextSequence;
            this.nextSequence = 1 + this.nextSequence;
            insertPending(subtitleInputBuffer);
        } else {
            subtitleInputBuffer.clear();
            this.availableBuffers.add(subtitleInputBuffer);
        }
        this.current = null;
    }

    // Keeps pendingBuffers ordered by time, then by sequence, with end-of-stream buffers last.
    private void insertPending(SubtitleInputBuffer buffer) {
        ArrayDeque later = new ArrayDeque();
        while (!this.pendingBuffers.isEmpty() && isLaterThan((SubtitleInputBuffer) this.pendingBuffers.peekLast(), buffer)) {
            later.addFirst(this.pendingBuffers.pollLast());
        }
        this.pendingBuffers.addLast(buffer);
        this.pendingBuffers.addAll(later);
    }

    private static boolean isLaterThan(SubtitleInputBuffer a, SubtitleInputBuffer b) {
        // A buffer with flag 4 (end of stream) sorts after any buffer without it, whatever the
        // times.
        if (a.hasFlag(4) != b.hasFlag(4)) {
            return a.hasFlag(4);
        }
        // The comparison is strict, so buffers with equal times keep arrival order. Inserting 20
        // into [10, 20, 30] gives [10, 20, 20(new), 30].
        return a.timeUs > b.timeUs;
    }

    @Override
    public final void setStartPositionUs(long j9) {
        this.startPositionUs = j9;
    }

    @Override
    public final void setReadPositionUs(long j9) {
        this.readPositionUs = j9;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input buffer may be out at a time; returns null when all ten are queued or
        // lent.
        Assertions.checkState(this.current == null);
        if (this.availableBuffers.isEmpty()) {
            return null;
        }
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) this.availableBuffers.pollFirst();
        this.current = subtitleInputBuffer;
        return subtitleInputBuffer;
    }

    @Override
    public void flush() {
        // Pending and lent input buffers go back to the pool; output buffers already handed out
        // are not reclaimed here.
        this.nextSequence = 0L;
        this.readPositionUs = 0L;
        while (!this.pendingBuffers.isEmpty()) {
            SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) this.pendingBuffers.poll();
            int i9 = AndroidUtil.SDK_INT;
            subtitleInputBuffer.clear();
            this.availableBuffers.add(subtitleInputBuffer);
        }
        SubtitleInputBuffer subtitleInputBuffer2 = this.current;
        if (subtitleInputBuffer2 != null) {
            subtitleInputBuffer2.clear();
            this.availableBuffers.add(subtitleInputBuffer2);
            this.current = null;
        }
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // With no free output buffer, nothing is decoded and pending buffers stay queued.
        if (!this.outputBuffers.isEmpty()) {
            while (!this.pendingBuffers.isEmpty()) {
                int i9 = AndroidUtil.SDK_INT;
                // Buffers are consumed in order only up to the read position. With a read position
                // of 500 and pending [400, 600], 400 is decoded; if it yields no output, the loop
                // returns null at 600.
                if (((SubtitleInputBuffer) this.pendingBuffers.peek()).timeUs > this.readPositionUs) {
                    return null;
                }
                SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) this.pendingBuffers.poll();
                if (subtitleInputBuffer.hasFlag(4)) {
                    SubtitleOutputBuffer subtitleOutputBuffer = (SubtitleOutputBuffer) this.outputBuffers.pollFirst();
                    subtitleOutputBuffer.addFlags(4);
                    subtitleInputBuffer.clear();
                    this.availableBuffers.add(subtitleInputBuffer);
                    return subtitleOutputBuffer;
                }
                decodeInputBuffer(subtitleInputBuffer);
                if (isOutputReady()) {
                    Subtitle createEmptyOutput = createEmptyOutput();
                    SubtitleOutputBuffer subtitleOutputBuffer2 = (SubtitleOutputBuffer) this.outputBuffers.pollFirst();
                    long j9 = subtitleInputBuffer.timeUs;
                    subtitleOutputBuffer2.timeUs = j9;
                    subtitleOutputBuffer2.subtitle = createEmptyOutput;
                    subtitleOutputBuffer2.startTimeUs = j9;
                    subtitleInputBuffer.clear();
                    this.availableBuffers.add(subtitleInputBuffer);
                    return subtitleOutputBuffer2;
                }
                // Decoding produced no output, so the input is recycled and the loop tries the
                // next pending buffer.
                subtitleInputBuffer.clear();
                this.availableBuffers.add(subtitleInputBuffer);
            }
            return null;
        }
        return null;
    }

    public abstract Subtitle createEmptyOutput();

    public abstract void decodeInputBuffer(SubtitleInputBuffer subtitleInputBuffer);

    public abstract boolean isOutputReady();
}
