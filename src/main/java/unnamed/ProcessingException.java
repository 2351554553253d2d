package unnamed;

/**
 * Keeps the wrapped exception as its cause and holds the o41 value alongside it.
 */
public final class ProcessingException extends Exception {
    public final o41 errorInfo;

    public ProcessingException(Exception exc, o41 format) {
        super(exc);
        this.errorInfo = format;
    }
}
