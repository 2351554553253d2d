/*
 * Holds a shared default Logger2 built with kind 15 and a volatile cache array that starts out
 * empty.
 */
package unnamed;

import java.util.ArrayList;

public abstract class EmptyCache {
    public static volatile Logger2[] cache;
    public static final Logger2 defaultValue;

    static {
        Logger2 logger2 = new Logger2((byte) 15);
        defaultValue = logger2;
        new ArrayList();
        cache = new Logger2[0];
    }
}
