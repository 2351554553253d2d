/*
 * Creates the logger for a class name on first use, using double-checked locking so concurrent
 * callers share one instance.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String loggerName;
    public final Object lock = new Object();
    /**
     * Volatile, so a logger set inside the lock is fully visible on the unlocked fast path.
     */
    public volatile Logger logger;

    public LazyLogger(Class<?> clazz) {
        this.loggerName = clazz.getName();
    }

    public final Logger getLogger() {
        Logger currentLogger = this.logger;
        if (currentLogger != null) {
            return currentLogger;
        }
        synchronized (this.lock) {
            Logger existingLogger = this.logger;
            return existingLogger != null ? existingLogger : (this.logger = Logger.getLogger(loggerName));
        }
    }
}
