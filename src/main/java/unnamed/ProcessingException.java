package unnamed;

import androidx.media3.common.Format;

/**
 * Keeps the wrapped exception as its cause and holds the Format value alongside it.
 */
public final class ProcessingException extends Exception {
    public final Format errorInfo;

    public ProcessingException(Exception exc, Format format) {
        super(exc);
        this.errorInfo = format;
    }
}
