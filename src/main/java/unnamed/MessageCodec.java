package unnamed;

/** Reads protocol messages of one type: creates them, fills them from bytes, and seals them. */
public interface MessageCodec {
    Object newMessage();

    /** Reads data[pos, limit) into message. */
    void parseInto(Object message, byte[] data, int pos, int limit, ParseState state) throws FormatException;

    /** Makes message immutable once it is read. */
    void finishMessage(Object message);
}
