package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** Streams over the bundled or imported file of a dictionary key. */
public final class DictionaryStreams {
    private DictionaryStreams() {
    }

    /** A buffered stream over the named key's raw file; keyName names it for the caller's errors. */
    public static InputStream openStream(InputStream stream, String keyName) {
        return new BufferedInputStream(stream);
    }
}
