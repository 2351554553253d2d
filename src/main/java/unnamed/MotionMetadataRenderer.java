/*
 * Renderer that pulls samples from its source and decodes each 16-byte payload into three floats
 * after a 4-byte skip. It passes those floats, with timestamps shifted by timeOffset, to a
 * listener installed by message type 8. Position resets and disabling reset the listener.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MotionMetadataRenderer extends MediaTrackRenderer {
    public final SampleHolder inputBuffer;
    public PoseProvider listener;
    public final ByteParser scratch;
    public long lastTimestamp;

    public MotionMetadataRenderer() {
        super(6);
        this.inputBuffer = new SampleHolder(1);
        this.scratch = new ByteParser();
    }

    @Override
    public final void onPositionReset(final long position, final boolean joining) {
        // Long.MIN_VALUE makes the next render pass start reading again regardless of the old
        // timestamp.
        this.lastTimestamp = Long.MIN_VALUE;
        final PoseProvider listener = this.listener;
        if (listener != null) {
            listener.reset();
        }
    }

    @Override
    public final void handleMessage(int type, final Object message) {
        if (type == 8) {
            // Any other message type is ignored; a null message clears the listener.
            this.listener = (PoseProvider) message;
        }
    }

    @Override
    public final void onDisabled() {
        final PoseProvider listener = this.listener;
        if (listener != null) {
            listener.reset();
        }
    }

    @Override
    public final void render(final long position, final long elapsed) {
        // Consume samples up to 100000 time units past the current position.
        while (!this.isSourceExhausted() && this.lastTimestamp < 100000L + position) {
            this.inputBuffer.clear();
            this.holder.clear();
            final int result = this.readSource(this.holder, this.inputBuffer, 0);
            // Any result other than -4, or a buffer with flag 4 set, ends this pass without
            // advancing lastTimestamp.
            if (result != -4 || this.inputBuffer.hasFlag(4)) {
                break;
            }
            this.lastTimestamp = this.inputBuffer.timeUs;
            // Samples before startTime still advance lastTimestamp but are not delivered.
            final boolean beforeStart = this.lastTimestamp < this.startTime;
            if (this.listener != null && !beforeStart) {
                this.inputBuffer.flip();
                final float[] parseMetadata = parseMetadata(this.inputBuffer.data);
                if (parseMetadata == null) {
                    // A payload of the wrong size is dropped and reading continues.
                    continue;
                }
                this.listener.onCameraMotion(this.lastTimestamp - this.timeOffset, parseMetadata);
            }
        }
    }

    private float[] parseMetadata(final ByteBuffer byteBuffer) {
        // Needs exactly 16 bytes: 4 are skipped and 12 become three floats read as int bits.
        // Positions are taken relative to arrayOffset, so the floats come from offsets 4, 8 and
        // 12.
        if (byteBuffer.remaining() != 16) {
            return null;
        }
        final byte[] array = byteBuffer.array();
        final int limit = byteBuffer.limit();
        final ByteParser scratch = this.scratch;
        scratch.reset(limit, array);
        scratch.setPosition(byteBuffer.arrayOffset() + 4);
        final float[] values = new float[3];
        for (int i = 0; i < 3; ++i) {
            values[i] = Float.intBitsToFloat(scratch.readInt());
        }
        return values;
    }
}
