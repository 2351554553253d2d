package unnamed;

/** The comments of a Vorbis comment header, in the order they were read. */
public final class CommentHeader {
    public final String[] comments;
    public final byte kind;

    public CommentHeader(String[] comments, byte kind) {
        this.comments = comments;
        this.kind = kind;
    }
}
