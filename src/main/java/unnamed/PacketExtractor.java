/*
 * Base state for a packet-based extractor: subclasses supply readSample, while this class holds
 * the read positions, a state byte and a SetupHolder. reset and readFrameSize are helpers shared
 * by the subclasses.
 */
package unnamed;

public abstract class PacketExtractor {
    public TrackWriter trackWriter;
    public OutputHub outputHub;
    public Seeker seeker;
    public long targetPosition;
    public long lastSyncPosition;
    public long payloadStartPosition;
    public byte state;
    public int counter;
    public long packetLength;
    public boolean seenFirstPacket;
    public boolean outputReady;
    public final PacketBuffer packetBuffer = new PacketBuffer();
    public SetupHolder bootstrapper = new SetupHolder((byte) 20, false);

    public void setPayloadStartPosition(long payloadStartPosition) {
        this.payloadStartPosition = payloadStartPosition;
    }

    // Returns the frame size when the data starts with a 0xFF sync byte, else -1.
    public long readFrameSize(ByteScanner scanner) {
        byte[] data = scanner.data;
        // 0xFF read as a signed Java byte is -1.
        if (data[0] == -1) {
            // The code is the upper four bits of the third byte, so 0x65 gives 6.
            int code = (data[2] & 0xff) >> 4;
            if (code == 6 || code == 7) {
                // For codes 6 and 7, four bytes are skipped and one value is consumed before the
                // length is decoded.
                scanner.skip(4);
                scanner.consumeValue();
            }
            int size = FrameHeaders.decodeLength(code, scanner);
            // Rewinding to position 0 lets the caller read the frame from its start again.
            scanner.setPosition(0);
            return size;
        }
        return -1L;
    }

    /**
     * A full reset rebuilds the SetupHolder, clears lastSyncPosition and returns to state 0. A
     * partial reset keeps those and sets state 1. Both kinds clear targetPosition to -1 and
     * payloadStartPosition to 0.
     */
    public void reset(boolean full) {
        if (full) {
            this.bootstrapper = new SetupHolder((byte) 20, false);
            this.lastSyncPosition = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.targetPosition = -1L;
        this.payloadStartPosition = 0L;
    }

    public abstract boolean readSample(ByteScanner scanner, long position, SetupHolder setupHolder) throws MediaParseException;
}
