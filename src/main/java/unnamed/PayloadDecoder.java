/*
 * Decodes a metadata buffer into a TimedEntryList in one of two layouts, chosen by mode. Mode 0
 * walks the section with BitReader through an outer loop over entries and an inner loop over each
 * entry's descriptors, and it resyncs to each declared end. The other mode reads two
 * null-terminated strings, two longs and the remaining bytes. Mode 0 returns null instead of an
 * empty list.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mode 0 reads a table section that starts with byte 116 into AitInfo records. Any other mode
 * reads one EventMessage.
 */
public final class PayloadDecoder extends KeyboardHelpers {
    public final byte mode;

    public PayloadDecoder(byte mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final TimedEntryList decodeBuffered(MetadataInputBuffer result, ByteBuffer inputBuffer) {
        switch (mode) {
            case 0: {
                byte payloadType = inputBuffer.get();
                if (payloadType != (byte) 116) {
                    return null;
                }
                byte[] inputBytes = inputBuffer.array();
                int inputLength = inputBuffer.limit();
                BitReader bitReader = new BitReader(inputLength, inputBytes);
                bitReader.skipBits(12);
                int sectionLength = bitReader.readBits(12);
                // The section end is the byte position right after the length field plus the
                // length minus 4, so the last 4 bytes are never parsed as entries. For example,
                // position 3 and length 20 give an end of 19.
                int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
                bitReader.skipBits(44);
                int programInfoLength = bitReader.readBits(12);
                // Skips the variable-length info block whose byte length was just read.
                bitReader.skipBytes(programInfoLength);
                bitReader.skipBits(16);
                ArrayList records = new ArrayList();
                while (bitReader.getBytePosition() < sectionEnd) {
                    bitReader.skipBits(48);
                    int applicationType = bitReader.readBits(8);
                    bitReader.skipBits(4);
                    int descriptorsLength = bitReader.readBits(12);
                    // Each entry's descriptor loop is bounded by its own 12-bit length.
                    int descriptorEnd = bitReader.getBytePosition() + descriptorsLength;
                    String initialAppUrl = null;
                    String appName = null;
                    while (bitReader.getBytePosition() < descriptorEnd) {
                        int descriptorTag = bitReader.readBits(8);
                        int descriptorLength = bitReader.readBits(8);
                        int descriptorEnd2 = bitReader.getBytePosition() + descriptorLength;
                        // Only tag 2 with protocol 3 yields the name part; its base URLs are read
                        // and skipped. When several names appear, the last one wins.
                        if (descriptorTag == 2) {
                            int protocolId = bitReader.readBits(16);
                            bitReader.skipBits(8);
                            if (protocolId == 3) {
                                while (bitReader.getBytePosition() < descriptorEnd2) {
                                    int appNameLen = bitReader.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] nameBytes = new byte[appNameLen];
                                    bitReader.readAlignedBytes(appNameLen, nameBytes);
                                    appName = new String(nameBytes, charset);
                                    int baseUrlCount = bitReader.readBits(8);
                                    for (int i = 0; i < baseUrlCount; i++) {
                                        int urlLength = bitReader.readBits(8);
                                        bitReader.skipBytes(urlLength);
                                    }
                                }
                            }
                        } else if (descriptorTag == 21) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] urlBytes = new byte[descriptorLength];
                            bitReader.readAlignedBytes(descriptorLength, urlBytes);
                            initialAppUrl = new String(urlBytes, charset);
                        }
                        // Jumps to the descriptor's declared end whatever was read, so unknown
                        // tags are skipped and short reads stay aligned.
                        bitReader.setBitPosition(descriptorEnd2 * 8);
                    }
                    // The same resync at the entry level keeps the next entry aligned.
                    bitReader.setBitPosition(descriptorEnd * 8);
                    // A record needs both parts; the name and URL are joined with no separator, so
                    // "x" and "y" become "xy". Entries that lack either part are dropped.
                    if (appName != null && initialAppUrl != null) {
                        String fullUrl = appName.concat(initialAppUrl);
                        records.add(new AitInfo(applicationType, fullUrl));
                    }
                }
                if (!records.isEmpty()) {
                    return new TimedEntryList(records);
                }
                return null;
            }
            // Reads a scheme string, a value string, two longs and then the rest of the buffer as
            // the payload.
            default: {
                byte[] inputBytes = inputBuffer.array();
                int inputLength = inputBuffer.limit();
                ParsableByteArray reader = new ParsableByteArray(inputBytes, inputLength);
                String scheme = reader.readNullTerminatedString();
                // Throws if the string read returned null.
                scheme.getClass();
                String valueText = reader.readNullTerminatedString();
                valueText.getClass();
                long presentationTime = reader.readLong();
                long frameDuration = reader.readLong();
                // Copies the payload from the current read position up to the limit, so an
                // exhausted buffer gives an empty payload.
                byte[] payload = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
                Metadata.Entry[] entries = new Metadata.Entry[]{new EventMessage(scheme, valueText, presentationTime, frameDuration, payload)};
                return new TimedEntryList(entries);
            }
        }
    }
}
