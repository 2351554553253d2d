/*
 * Reports whether system tracing is enabled right now by asking android.os.Trace.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
