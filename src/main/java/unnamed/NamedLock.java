/*
 * Gives each name a single ReentrantLock that every NamedLock created with that name shares, kept
 * in a static registry guarded by registryLock. Tracing is optional per instance.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {

    public static final KeyboardHelper registryLock = new KeyboardHelper((byte) 21);
    public static final LinkedHashMap lockRegistry = new LinkedHashMap();
    public final ReentrantLock lock;
    public final StateHolder2 trace;

    public NamedLock(String name, boolean traced) {
        ReentrantLock reentrantLock;
        // One shared lock per name
        synchronized (registryLock) {
            LinkedHashMap linkedHashMap = lockRegistry;
            Object obj = linkedHashMap.get(name);
            // The first request for a name creates and registers its lock, and later requests get
            // that same object. Entries are never removed from the registry.
            if (obj == null) {
                obj = new ReentrantLock();
                linkedHashMap.put(name, obj);
            }
            reentrantLock = (ReentrantLock) obj;
        }
        this.lock = reentrantLock;
        // Only traced instances get a StateHolder2; otherwise trace stays null and callers must
        // check it.
        this.trace = traced ? new StateHolder2(name) : null;
    }
}
