package unnamed;

/**
 * The values a text macro preview fills its variables with: sample text for the selection and
 * the clipboard, and the time its date and time variables show.
 */
public final class TemplateSampleContext {
    public final String selection;
    public final String clipboard;
    public final long timestamp;

    /** mask marks the arguments left at their defaults by the caller; none is kept here. */
    public TemplateSampleContext(String selection, String clipboard, long timestamp, int mask) {
        this.selection = selection;
        this.clipboard = clipboard;
        this.timestamp = timestamp;
    }
}
