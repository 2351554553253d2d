package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The protobuf wire output MessageWriter writes to (protobuf-javalite is not served): tags and
 * lengths go out as base-128 varints, low groups first.
 */
public final class CodedOutput {
    public final OutputStream out;
    /** The writer that writes messages to this output. */
    public MessageWriter writer;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    /** A field's key: (fieldNumber << 3) | wireType. */
    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeLength(int length) throws IOException {
        writeVarint(length);
    }

    private void writeVarint(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
