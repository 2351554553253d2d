package unnamed;

/** What the protocol-buffer reading helpers of ParsingUtils hand back beside the new position. */
public final class ParseState {
    public int intValue;
    public long longValue;
    public Object object;
    /** How deeply nested the message being read is. */
    public int depth;
}
