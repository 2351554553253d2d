/*
 * Builds caption track formats from transport-stream elementary stream descriptors, and exposes a
 * caption list as an index with exactly one entry at offset 0. extractCaptions walks the
 * descriptor bytes and returns a new format list when it meets tag 134; otherwise it returns the
 * list already held.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ts.TsPayloadReader;

public final class CaptionTrackExtractor implements SerializedStringIndex {
    public List captions;

    @Override // unnamed.SerializedStringIndex
    public int getIndexForOffset(long j) {
        // Returns 0 for negative offsets and -1 for offset 0 or above.
        return j >= 0 ? -1 : 0;
    }

    @Override // unnamed.SerializedStringIndex
    public long getOffsetForIndex(int i) {
        // Only index 0 exists, so any other index fails the argument check.
        Assertions.checkArgument(i == 0);
        return 0L;
    }

    @Override // unnamed.SerializedStringIndex
    public List getEntriesAt(long j) {
        // Offsets before 0 see no entries; offset 0 or later sees the whole captions list.
        return j >= 0 ? this.captions : Collections.EMPTY_LIST;
    }

    @Override // unnamed.SerializedStringIndex
    public int getCount() {
        return 1;
    }

    public CaptionTrackExtractor(List list) {
        this.captions = list;
    }

    /**
     * Leaves captions null, so extractCaptions returns null when no tag-134 descriptor is found.
     */
    public CaptionTrackExtractor() {
    }

    public List extractCaptions(TsPayloadReader.EsInfo value) {
        List list;
        ParsableByteArray buffer = new ParsableByteArray((byte[]) value.descriptorBytes);
        List list2 = this.captions;
        // Each descriptor is a tag byte, a length byte and that many body bytes; i records where
        // the body ends.
        while (buffer.bytesLeft() > 0) {
            int unsignedByte = buffer.readUnsignedByte();
            int unsignedByte2 = buffer.readUnsignedByte();
            int i = buffer.getPosition() + unsignedByte2;
            // Tag 134 replaces the result with a fresh list, and a later tag-134 descriptor
            // replaces it again, so the last one wins.
            if (unsignedByte == 134) {
                list = new ArrayList();
                // The low five bits give the service count; each service then takes six bytes:
                // three of language, one type/channel byte, one flags byte and one skipped.
                int unsignedByte3 = buffer.readUnsignedByte() & 31;
                for (int i2 = 0; i2 < unsignedByte3; i2++) {
                    String string = buffer.readString(3, StandardCharsets.UTF_8);
                    int unsignedByte4 = buffer.readUnsignedByte();
                    boolean z = (unsignedByte4 & 128) != 0;
                    // Bit 7 set selects CEA-708 with the channel from the low six bits, e.g. 0x85
                    // gives channel 5; bit 7 clear selects CEA-608 on channel 1.
                    int i3 = z ? unsignedByte4 & 63 : 1;
                    String str = z ? "application/cea-708" : "application/cea-608";
                    byte flags = (byte) buffer.readUnsignedByte();
                    buffer.skipBytes(1);
                    Format.Builder formatBuilder = new Format.Builder();
                    formatBuilder.setSampleMimeType(StringUtils2.normalize(str));
                    formatBuilder.setLanguage(string);
                    formatBuilder.setAccessibilityChannel(i3);
                    // For 708 services, bit 6 of the flags byte becomes a one-byte init value (1
                    // if set, 0 if not); 608 formats get no init data.
                    formatBuilder.setInitializationData(z ? Collections.singletonList(new byte[]{(byte) ((flags & 64) != 0 ? 1 : 0)}) : null);
                    list.add(formatBuilder.build());
                }
            } else {
                list = list2;
            }
            // Jumping to the recorded end skips any body bytes left unread and keeps the loop
            // aligned on the next tag.
            buffer.setPosition(i);
            list2 = list;
        }
        return list2;
    }
}
