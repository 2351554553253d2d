package unnamed;

/** A protobuf-lite message that MessageWriter can write: its body's size under a schema. */
public interface MessageLite {
    int getSerializedSize(MessageSchema schema);
}
