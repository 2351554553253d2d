package unnamed;

/** A MessageCodec that also reads a group's fields up to the group's end tag. */
public interface ExtensibleMessageCodec extends MessageCodec {
    /** Returns the position after the end-group tag. */
    int parseWithExtensions(Object message, byte[] data, int pos, int limit, int endGroupTag, ParseState state) throws FormatException;
}
