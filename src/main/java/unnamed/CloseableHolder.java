package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The closeables of one view model, by key and without one, closed together when it is cleared.
 */
public final class CloseableHolder {
    public final Object lock = new Object();
    public final Map closeables = new LinkedHashMap();
    public final Set closeableSet = new LinkedHashSet();
    public volatile boolean closed;

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
