package unnamed;

/** A font file that cannot be used, with the reason shown to the user. */
public final class FontException extends RuntimeException {
    public final FontErrorCode reason;

    public FontException(FontErrorCode reason) {
        super(reason.name());
        this.reason = reason;
    }
}
