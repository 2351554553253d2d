package unnamed;

/** A mutable reference that a lambda or a touch listener shares with its caller. */
public class FileRef {
    /** The shared value. */
    public Object value;
}
