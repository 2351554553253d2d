/*
 * Wraps a media metrics LogSessionId, with NONE as a shared instance holding LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSession {
    public final LogSessionId logSessionId;

    public static final LogSession NONE;

    static {
        NONE = new LogSession(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public LogSession(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
