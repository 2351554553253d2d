/*
 * Reads the header packets of a stream one at a time. The first packet builds the stream info and
 * output format, and a type-3 metadata packet adds a seek table and creates a FrameSeeker. A
 * packet whose first byte is 0xFF hands that seeker to setup and ends header reading. readSample
 * returns true while it wants more header packets, and reset(true) drops the stored state for a
 * new stream.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.Arrays;

public final class StreamHeaderDecoder extends PacketExtractor {
    public StreamInfo format;
    public FrameSeeker seeker;

    @Override
    public final boolean readSample(PacketBuffer packet, long position, HeaderSetup setup) {
        byte[] data = packet.data;
        StreamInfo streamHeader = this.format;
        // With no stored info yet, this packet is the stream header; the bytes from offset 9 up to
        // the packet limit go to getFormat.
        if (streamHeader == null) {
            this.format = new StreamInfo(17, data);
            setup.format = this.format.getFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
            return true;
        }
        byte packetType = data[0];
        // a metadata block of type 3 carries the seek points
        if ((packetType & 0x7f) == 3) {
            BaseIndexTrack seekTable = BitParser.readSeekTable(packet);
            // A new StreamInfo copies every field of the old one and swaps in the parsed seek
            // table.
            StreamInfo streamInfo = new StreamInfo(streamHeader.minBlockSize, streamHeader.maxBlockSize, streamHeader.minFrameSize, streamHeader.maxFrameSize, streamHeader.sampleRate, streamHeader.channels, streamHeader.bitsPerSample, streamHeader.totalSamples, seekTable, streamHeader.metadata);
            this.format = streamInfo;
            FrameSeeker frameSeeker = new FrameSeeker();
            frameSeeker.streamInfo = streamInfo;
            frameSeeker.seekTable = seekTable;
            // Both stay -1 until the first frame is seen; firstFrameOffset is filled in when that
            // frame arrives.
            frameSeeker.firstFrameOffset = -1L;
            frameSeeker.pendingSeekGranule = -1L;
            this.seeker = frameSeeker;
            return true;
        }
        // the first audio frame ends the header packets
        if (packetType == -1) {
            FrameSeeker frameSeeker = this.seeker;
            if (frameSeeker != null) {
                // A seeker exists only if a seek-table packet came earlier, and this packet's
                // position becomes its first frame offset.
                frameSeeker.firstFrameOffset = position;
                setup.seeker = frameSeeker;
            }
            ((Format) setup.format).getClass();
            // Returning false ends header parsing; the getClass() call above throws
            // NullPointerException if no format was ever set.
            return false;
        }
        // Any other packet type is skipped and reading continues.
        return true;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Only a full reset clears the format and seeker; reset(false) keeps them.
        if (z) {
            this.format = null;
            this.seeker = null;
        }
    }
}
