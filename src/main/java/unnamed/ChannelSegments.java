package unnamed;

/** The markers that a buffered channel's cells and receive attempts answer, and its segment size. */
public final class ChannelSegments {
    public static final int SEGMENT_SIZE = 32;
    public static final Object EMPTY = new Symbol("NO_RECEIVE_RESULT");
    public static final Object CLOSED = new Symbol("CLOSED");
    public static final Object SUSPENDED = new Symbol("SUSPEND");
    public static final Object RETRY = new Symbol("SUSPEND_NO_WAITER");
    public static final Object FAILED = new Symbol("FAILED");
    /** The segment that stands before the first real one; it has no previous segment. */
    public static final kotlinx.coroutines.channels.ChannelSegment defaultSegment = new kotlinx.coroutines.channels.ChannelSegment(-1L, null, null, 3);

    private ChannelSegments() {
    }

    private static final class Symbol {
        private final String name;

        Symbol(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "<" + this.name + ">";
        }
    }
}
