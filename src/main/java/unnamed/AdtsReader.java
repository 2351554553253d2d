/*
 * Splits a byte stream into framed audio units and passes their payloads to a SampleSink as timed
 * samples, announcing an "audio/mp4a-latm" Format built from each frame's in-band configuration.
 * process runs a four-state machine over the input. It looks for the value 86, then a value with
 * its top three bits set, and takes a frame length from that value and the one after it. It then
 * copies the frame into dataBuffer and parses it with bitArray, which reads the same array. attach
 * must run before process so that output exists, and timeUs holds an unset marker, checked before
 * each sample, until scheduleSeek supplies a start time.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

import java.util.Collections;

public final class AdtsReader implements PlaybackController {
    /**
     * Reads bits from the same array that dataBuffer wraps; state 2 re-points it whenever that
     * array is enlarged, so the frame bytes copied in by state 3 are the bits parsed here.
     */
    public final BitReader bitArray;
    /**
     * Microseconds added to timeUs after each sample; recomputed only when a new Format that
     * differs from the previous one is built.
     */
    public long frameDurationUs;
    public int frameSize;
    /**
     * Holds the second version bit when the first version bit is 1; any nonzero value makes the
     * frame throw a ParserException.
     */
    public int hasCrc;
    public boolean hasOtherData;
    public Format format;
    public String language;
    public SampleSink output;
    /**
     * Bytes of the current frame copied so far; state 3 finishes the frame once this reaches
     * frameSize, even across several process calls.
     */
    public int bytesRead;
    public String codecs;
    /**
     * Parser position: 0 hunts for the value 86, 1 has seen it and waits for a value with its top
     * three bits set, 2 reads the rest of the frame length, 3 collects and parses the frame.
     */
    public byte state;
    public final String trackId;
    /**
     * Timestamp for the next sample; -9223372036854775807 marks it as unset until scheduleSeek
     * gives a real time.
     */
    public long timeUs;
    public int channelCount;
    public final ParsableByteArray dataBuffer;
    public int frameLengthType;
    /**
     * Set once a frame that carries its own configuration has been parsed; until then, frames that
     * reuse an earlier configuration are dropped.
     */
    public boolean headerParsed;
    public final int trackType;
    public int sampleRate;
    public long otherDataLenBits;
    public short syncHeader;
    public int objectType;

    public AdtsReader(final String trackId, final int trackType) {
        this.trackId = trackId;
        this.trackType = trackType;
        // Starts at 1024 bytes; state 2 enlarges it for any frame longer than the current array.
        this.dataBuffer = new ParsableByteArray(1024);
        final byte[] a = this.dataBuffer.a;
        this.bitArray = new BitReader(a.length, a);
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void start() {
        // Resets the sync search, the clock and headerParsed but keeps format, so a later frame
        // with an equal Format is not announced again.
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.headerParsed = false;
    }

    @Override
    public final void process(final ParsableByteArray parsableByteArray) throws ParserException {
        Assertions.j(this.output);
        while (parsableByteArray.a() > 0) {
            final byte state = this.state;
            if (state != 0) {
                if (state != 1) {
                    final ParsableByteArray dataBuffer = this.dataBuffer;
                    final BitReader bitArray = this.bitArray;
                    if (state != 2) {
                        if (state == 3) {
                            // Copies only what the frame still needs, so a frame split across
                            // input buffers is assembled over several calls, with bytesRead
                            // keeping the place.
                            final int min = Math.min(parsableByteArray.a(), this.frameSize - this.bytesRead);
                            parsableByteArray.e(bitArray.data, this.bytesRead, min);
                            this.bytesRead += min;
                            if (this.bytesRead == this.frameSize) {
                                // Parsing always restarts at bit 0 of the completed frame.
                                bitArray.setBitPosition(0);
                                payload: {
                                    // A set first bit means the frame reuses the stored
                                    // configuration; a clear bit means a configuration follows in
                                    // this frame.
                                    if (!bitArray.readBit()) {
                                        this.headerParsed = true;
                                        // bits is a 1-bit version: 0 and 1 take different paths
                                        // for the configuration, for the length-prefixed values
                                        // and for the other-data length.
                                        final int bits = bitArray.readBits(1);
                                        int hasCrc;
                                        if (bits == 1) {
                                            hasCrc = bitArray.readBits(1);
                                        }
                                        else {
                                            hasCrc = 0;
                                        }
                                        if ((this.hasCrc = hasCrc) != 0) {
                                            throw ParserException.a(null, null);
                                        }
                                        if (bits == 1) {
                                            // Length-prefixed value: 2 bits give a byte count
                                            // minus one, so 0 to 3 yields 8 to 32 value bits,
                                            // which are read and dropped here.
                                            bitArray.readBits((bitArray.readBits(2) + 1) * 8);
                                        }
                                        // This bit must be set or the frame is rejected.
                                        if (!bitArray.readBit()) {
                                            throw ParserException.a(null, null);
                                        }
                                        // A 6-bit field kept for the payload check below, which
                                        // rejects any nonzero value.
                                        this.objectType = bitArray.readBits(6);
                                        final int bits2 = bitArray.readBits(4);
                                        final int bits3 = bitArray.readBits(3);
                                        // Both the 4-bit and the 3-bit field must be zero, or the
                                        // frame is rejected.
                                        if (bits2 != 0 || bits3 != 0) {
                                            throw ParserException.a(null, null);
                                        }
                                        if (bits == 0) {
                                            // Position and bit count are taken before
                                            // parseAudioConfig so the number of bits it consumed
                                            // can be measured, then those exact bits are re-read
                                            // as initialization data.
                                            final int bitPosition = bitArray.getBitPosition();
                                            final int bitsLeft = bitArray.bitsLeft();
                                            final JsonParser audioConfig = ContextHelper.parseAudioConfig(bitArray, true);
                                            this.codecs = audioConfig.input;
                                            this.sampleRate = audioConfig.pos;
                                            this.channelCount = audioConfig.depth;
                                            final int configBits = bitsLeft - bitArray.bitsLeft();
                                            bitArray.setBitPosition(bitPosition);
                                            // Rounds up to whole bytes, e.g. 13 configuration bits
                                            // need 2 bytes, the last one only partly filled.
                                            final byte[] array = new byte[(configBits + 7) / 8];
                                            bitArray.readBytesInto(configBits, array);
                                            final Format.Builder formatBuilder = new Format.Builder();
                                            formatBuilder.language = this.language;
                                            formatBuilder.mimeType = StringUtils2.normalize("audio/mp4a-latm");
                                            formatBuilder.codecs = this.codecs;
                                            formatBuilder.channelCount = this.channelCount;
                                            formatBuilder.sampleRate = this.sampleRate;
                                            formatBuilder.initializationData = Collections.singletonList(array);
                                            formatBuilder.trackId = this.trackId;
                                            formatBuilder.trackType = this.trackType;
                                            final Format format = new Format(formatBuilder);
                                            // The configuration repeats in each frame; comparing
                                            // with the previous Format means an unchanged one
                                            // neither recomputes frameDurationUs nor calls
                                            // setOutputFormat again.
                                            if (!format.equals(this.format)) {
                                                this.format = format;
                                                // Example: a D of 48000 gives 1024000000 / 48000 =
                                                // 21333 microseconds per sample, the fraction
                                                // dropped by integer division; a D of 0 would throw
                                                // ArithmeticException.
                                                this.frameDurationUs = 1024000000L / format.D;
                                                this.output.setOutputFormat(format);
                                            }
                                        }
                                        else {
                                            // Version 1 prefixes the configuration with its length
                                            // in bits, and after parsing the rest is skipped, e.g.
                                            // a length of 40 with 29 bits consumed skips 11. No
                                            // Format is built or sent on this branch.
                                            final int readBits = bitArray.readBits((bitArray.readBits(2) + 1) * 8);
                                            final int bitsLeft2 = bitArray.bitsLeft();
                                            final JsonParser audioConfig2 = ContextHelper.parseAudioConfig(bitArray, true);
                                            this.codecs = audioConfig2.input;
                                            this.sampleRate = audioConfig2.pos;
                                            this.channelCount = audioConfig2.depth;
                                            bitArray.skipBits(readBits - (bitsLeft2 - bitArray.bitsLeft()));
                                        }
                                        final int bits4 = bitArray.readBits(3);
                                        // Only type 0 passes the payload check below; the other
                                        // types have a fixed-size field skipped here (9 bits for
                                        // 1, 6 for 3 to 5, 1 for 6 and 7), and 2 reaches
                                        // throwIllegalState.
                                        this.frameLengthType = bits4;
                                        if (bits4 != 0) {
                                            if (bits4 != 1) {
                                                if (bits4 != 3 && bits4 != 4 && bits4 != 5) {
                                                    if (bits4 != 6 && bits4 != 7) {
                                                        ThrowHelper.throwIllegalState();
                                                        return;
                                                    }
                                                    bitArray.skipBits(1);
                                                }
                                                else {
                                                    bitArray.skipBits(6);
                                                }
                                            }
                                            else {
                                                bitArray.skipBits(9);
                                            }
                                        }
                                        else {
                                            bitArray.skipBits(8);
                                        }
                                        // The other-data length is read now and its bits are
                                        // skipped after the payload is written.
                                        this.hasOtherData = bitArray.readBit();
                                        this.otherDataLenBits = 0L;
                                        if (this.hasOtherData) {
                                            if (bits == 1) {
                                                this.otherDataLenBits = bitArray.readBits((bitArray.readBits(2) + 1) * 8);
                                            }
                                            else {
                                                // Version 0 stores the length as 8-bit groups, each
                                                // preceded by a continuation bit, e.g. groups (1,
                                                // 0x01) then (0, 0x20) give (0x01 << 8) + 0x20 =
                                                // 288.
                                                boolean more;
                                                do {
                                                    more = bitArray.readBit();
                                                    this.otherDataLenBits = (this.otherDataLenBits << 8) + bitArray.readBits(8);
                                                } while (more);
                                            }
                                        }
                                        // A set flag is followed by 8 bits, which are skipped.
                                        if (bitArray.readBit()) {
                                            bitArray.skipBits(8);
                                        }
                                    }
                                    else if (!this.headerParsed) {
                                        // A frame that reuses a configuration before any has been
                                        // parsed cannot be read, so its payload is dropped and the
                                        // search restarts.
                                        break payload;
                                    }
                                    // These checks also run for frames reusing the stored
                                    // configuration, so a value rejected in the last parsed
                                    // configuration keeps every later such frame rejected.
                                    if (this.hasCrc != 0) {
                                        throw ParserException.a(null, null);
                                    }
                                    if (this.objectType != 0) {
                                        throw ParserException.a(null, null);
                                    }
                                    if (this.frameLengthType != 0) {
                                        throw ParserException.a(null, null);
                                    }
                                    // Payload length is a sequence of bytes summed until one is below 255
                                    int payloadSize = 0;
                                    int sizeByte;
                                    // Example: sizes 255, 255, 10 give 520 bytes; a single 0 gives
                                    // an empty payload.
                                    do {
                                        sizeByte = bitArray.readBits(8);
                                        payloadSize += sizeByte;
                                    } while (sizeByte == 255);
                                    final int bitPosition2 = bitArray.getBitPosition();
                                    // When the bit position is a multiple of 8 the payload starts
                                    // at byte bitPosition >> 3 of the shared array (bit 40 gives
                                    // 5), so F gets that offset; otherwise the bits are first
                                    // copied to the front of dataBuffer.a and F gets 0.
                                    if ((bitPosition2 & 0x7) == 0x0) {
                                        dataBuffer.F(bitPosition2 >> 3);
                                    }
                                    else {
                                        bitArray.readBytesInto(payloadSize * 8, dataBuffer.a);
                                        dataBuffer.F(0);
                                    }
                                    this.output.writeBuffer(dataBuffer, payloadSize, 0);
                                    final long timeUs = this.timeUs;
                                    boolean timeSet;
                                    // timeSet is false while timeUs still holds the unset marker
                                    // from the constructor or start().
                                    if (timeUs != -9223372036854775807L) {
                                        timeSet = true;
                                    }
                                    else {
                                        timeSet = false;
                                    }
                                    Assertions.i(timeSet);
                                    // Each payload is written as one sample with flag value 1 at
                                    // the current time, and time then advances by one frame
                                    // duration.
                                    this.output.writeSample(timeUs, 1, payloadSize, 0, null);
                                    this.timeUs += this.frameDurationUs;
                                    if (this.hasOtherData) {
                                        bitArray.skipBits((int) this.otherDataLenBits);
                                    }
                                }
                                // Back to the sync search, whether the frame was written or
                                // dropped.
                                this.state = 0;
                            }
                            continue;
                        }
                        // A state outside 0 to 3 reaches throwIllegalState.
                        ThrowHelper.throwIllegalState();
                        return;
                    }
                    // Clears the three bits tested in state 1 so the rest become the high part,
                    // e.g. a stored header of 0xE1 and a next value of 0x40 give 0x140 = 320
                    // bytes.
                    final int frameSize = (this.syncHeader & ~0xE0) << 8 | parsableByteArray.t();
                    this.frameSize = frameSize;
                    // After C, bitArray is pointed at dataBuffer.a again so both keep working on
                    // the same array.
                    if (frameSize > dataBuffer.a.length) {
                        dataBuffer.C(frameSize);
                        final byte[] a = dataBuffer.a;
                        bitArray.setData(a.length, a);
                    }
                    this.bytesRead = 0;
                    this.state = 3;
                    continue;
                }
                final int headerByte = parsableByteArray.t();
                // All three top bits must be set; the stored value later supplies the frame
                // length's high bits.
                if ((headerByte & 0xE0) == 0xE0) {
                    this.syncHeader = (short) headerByte;
                    this.state = 2;
                    continue;
                }
                // A repeated 86 may itself begin the sync, so state 1 is kept; anything else
                // restarts the search.
                if (headerByte != 86) {
                    this.state = 0;
                }
                continue;
            }
            // Every value other than 86 is discarded while hunting.
            if (parsableByteArray.t() == 86) {
                this.state = 1;
            }
        }
    }

    @Override
    public final void setPaused(final boolean b) {
    }

    @Override
    public final void scheduleSeek(final int n, final long timestampOffsetUs) {
        // The next sample is written at timestampOffsetUs, and each one after it follows by
        // frameDurationUs.
        this.timeUs = timestampOffsetUs;
    }

    @Override
    public final void attach(final ExtractorOutput extractorOutput, final TrackIdGenerator trackIdGenerator) {
        trackIdGenerator.a();
        trackIdGenerator.b();
        // process writes every payload to this output, and the language read here goes into each
        // Format built afterwards.
        this.output = extractorOutput.k(trackIdGenerator.d, 1);
        trackIdGenerator.b();
        this.language = trackIdGenerator.e;
    }
}
