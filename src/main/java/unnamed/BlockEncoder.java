/*
 * Writes a one-byte header and payload for each sample into a SampleSink, following a bit position
 * and run boundaries through the current block. getStateIndex and getMatch read the model's flags
 * when outside a block and the BlockState when inside one. advance moves bitPos forward and steps
 * through state.runLengths. writeBlock emits the header, the match data and optional subsample
 * data. The constructor sets the output format from the model's track and then calls reset, which
 * zeroes the counters and leaves inBlock false.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class BlockEncoder {
    /**
     * When true, lookups use BlockState; when false, they use model.flags, and getMatch returns
     * null.
     */
    public boolean inBlock;
    public final SampleSink output;
    public TrackSampleTable model;
    public BlockContext context;
    public final BlockState state;
    /**
     * Shared index into model.flags and the state's flag arrays; each advance call adds one.
     */
    public int bitPos;
    public final ParsableByteArray tempBuf;
    public final ParsableByteArray headerBuf;
    public final ParsableByteArray literalBuf;
    /**
     * runCount counts advances within the current run; when it reaches state.runLengths[runIndex],
     * runIndex moves on and runCount restarts at 0.
     */
    public int runIndex;
    public int runCount;
    public int lastState;

    public BlockEncoder(SampleSink output, TrackSampleTable model, BlockContext context) {
        this.output = output;
        this.model = model;
        this.context = context;
        this.state = new BlockState();
        this.tempBuf = new ParsableByteArray();
        this.headerBuf = new ParsableByteArray(1);
        this.literalBuf = new ParsableByteArray();
        this.model = model;
        this.context = context;
        // The format comes from model.track, so model must be non-null here.
        output.setOutputFormat(model.track.format);
        reset();
    }

    /**
     * Outside a block the value is model.flags[bitPos]; inside one it is 1 if stateFlags[bitPos]
     * is set, else 0. Bit 30 (1073741824) is then added when a valid match exists, e.g. a flag of
     * 1 with a match gives 1073741825.
     */
    public final int getStateIndex() {
        int index = 0;
        if (!this.inBlock) {
            index = this.model.flags[this.bitPos];
        } else if (this.state.stateFlags[this.bitPos]) {
            index = 1;
        }
        if (getMatch() != null) {
            return index | 1073741824;
        }
        return index;
    }

    /**
     * The state's own match takes priority over the track's blockMatches entry at the context
     * index; a null or invalid match yields null.
     */
    public final BlockMatch getMatch() {
        BlockMatch match;
        if (this.inBlock) {
            BlockState blockState = this.state;
            BlockContext context = blockState.context;
            int contextIndex = context.index;
            BlockMatch stateMatch = blockState.match;
            if (stateMatch != null) {
                match = stateMatch;
            } else {
                match = this.model.track.blockMatches[contextIndex];
            }
            if (match == null || !match.valid) {
                return null;
            }
            return match;
        }
        return null;
    }

    /**
     * bitPos always moves forward. The result is true only inside a block while the current run
     * still has samples left, e.g. with runLengths[runIndex] of 3 the calls return true, true,
     * false.
     */
    public final boolean advance() {
        this.bitPos++;
        if (this.inBlock) {
            int count = this.runCount + 1;
            this.runCount = count;
            if (count == this.state.runLengths[this.runIndex]) {
                this.runIndex++;
                this.runCount = 0;
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the number of bytes written, or 0 with nothing written when there is no match.
     */
    public final int writeBlock(int value, int extra) {
        BlockMatch match = getMatch();
        if (match == null) {
            return 0;
        }
        int length = match.dataSize;
        ParsableByteArray source;
        // A dataSize of 0 makes the match's defaultData the payload, routed through literalBuf
        // instead of state.buffer.
        if (length == 0) {
            byte[] defaultData = match.defaultData;
            ParsableByteArray literal = this.literalBuf;
            literal.setData(defaultData.length, defaultData);
            length = defaultData.length;
            source = literal;
        } else {
            source = this.state.buffer;
        }
        boolean hasLastFlag = false;
        // Stored subsamples are used only when the state is active and lastFlags is set at bitPos;
        // otherwise a nonzero extra alone triggers the synthesized 8 bytes.
        if (this.state.active && this.state.lastFlags[this.bitPos]) {
            hasLastFlag = true;
        }
        boolean withSubsamples = hasLastFlag || extra != 0;
        ParsableByteArray header = this.headerBuf;
        // The high bit marks trailing subsample data and the low bits hold the length, e.g. length
        // 16 with subsamples gives 0x90 and, without them, a return of 17.
        header.data[0] = (byte) ((withSubsamples ? 128 : 0) | length);
        header.setPosition(0);
        this.output.writeBuffer(this.headerBuf, 1, 1);
        this.output.writeBuffer(source, length, 1);
        if (!withSubsamples) {
            return length + 1;
        }
        // With no stored subsamples, 8 bytes are synthesized: a 16-bit count of 1, a 16-bit field
        // holding extra, then value big-endian. The total is length + 1 + 8.
        if (!hasLastFlag) {
            this.tempBuf.reserve(8);
            byte[] bytes = this.tempBuf.data;
            bytes[0] = 0;
            bytes[1] = 1;
            bytes[2] = (byte) ((extra >> 8) & 255);
            bytes[3] = (byte) (extra & 255);
            bytes[4] = (byte) ((value >> 24) & 255);
            bytes[5] = (byte) ((value >> 16) & 255);
            bytes[6] = (byte) ((value >> 8) & 255);
            bytes[7] = (byte) (value & 255);
            this.output.writeBuffer(this.tempBuf, 8, 1);
            return length + 9;
        }
        // The stored count is peeked and the position rewound by 2 so the whole block is copied,
        // with 6 bytes per entry plus the count, e.g. count 2 gives 14 bytes.
        ParsableByteArray subsamples = this.state.buffer;
        int unsignedShort = subsamples.readUnsignedShort();
        subsamples.skipBytes(-2);
        int subsampleSize = (unsignedShort * 6) + 2;
        // A nonzero extra is added to the first entry's 16-bit field in a copy held in tempBuf,
        // which is written instead, e.g. stored 10 plus extra 5 writes 15.
        if (extra != 0) {
            ParsableByteArray temp = this.tempBuf;
            temp.reserve(subsampleSize);
            byte[] bytes = this.tempBuf.data;
            subsamples.readBytes(bytes, 0, subsampleSize);
            int stored = ((bytes[2] & 255) << 8) | (bytes[3] & 255);
            int adjusted = extra + stored;
            bytes[2] = (byte) ((adjusted >> 8) & 255);
            bytes[3] = (byte) (adjusted & 255);
            subsamples = temp;
        }
        this.output.writeBuffer(subsamples, subsampleSize, 1);
        return length + 1 + subsampleSize;
    }

    /**
     * Clears positions, flags and counters, but not the buffers or flag arrays.
     */
    public final void reset() {
        BlockState blockState = this.state;
        blockState.count = 0;
        blockState.position = 0L;
        blockState.hasPrev = false;
        blockState.active = false;
        blockState.ready = false;
        blockState.match = null;
        this.bitPos = 0;
        this.runIndex = 0;
        this.runCount = 0;
        this.lastState = 0;
        this.inBlock = false;
    }
}
