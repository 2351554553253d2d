package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map of a map field of a protocol message. A map whose persistent flag is cleared is frozen:
 * unshare then throws instead of allowing a write.
 */
public final class CopyOnWriteMap extends LinkedHashMap {
    public boolean persistent = true;

    public CopyOnWriteMap() {
    }

    public CopyOnWriteMap(Map map) {
        super(map);
    }

    /** Checks that the map may be written to. */
    public void unshare() {
        if (!persistent) {
            throw new UnsupportedOperationException();
        }
    }
}
