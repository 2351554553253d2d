/*
 * Hand-built instance of the @Protobuf annotation with a chosen tag and the default integer
 * encoding; it compares equal to any @Protobuf with the same tag and encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufAnnotation implements Protobuf {
    public final byte tag;

    public ProtobufAnnotation(int tag) {
        // The tag is narrowed to a byte, so values outside -128 to 127 wrap; 200 is stored and
        // returned as -56.
        this.tag = (byte) tag;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Protobuf) {
            Protobuf protobufTag = (Protobuf) obj;
            return this.tag == protobufTag.tag() && IntEncoding.DEFAULT.equals(protobufTag.intEncoding());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines tag and encoding with fixed constants, so equal annotations hash alike.
        return (this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tag) + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
