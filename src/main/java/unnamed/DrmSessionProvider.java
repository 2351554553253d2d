/*
 * A TaskScheduler that turns away formats carrying DRM data. createTask gives null for a format
 * without drmInitData and an error holder with code 6001 otherwise. priority gives 1 for DRM
 * formats and 0 otherwise, and attachLooper does nothing.
 */
package unnamed;

import androidx.media3.common.Format;

import android.os.Looper;

public final class DrmSessionProvider implements TaskScheduler {
    @Override
    public final TaggedHolder createTask(RouteMetadata routeMetadata, Format format) {
        if (format.drmInitData == null) {
            return null;
        } else {
            return new TaggedHolder(new ErrorCodeException(new DefaultTaskSource(), 6001), (byte) 3);
        }
    }

    @Override
    public final void attachLooper(Looper looper, SchedulerListener schedulerListener) {
    }

    @Override
    public final int priority(Format format) {
        if (format.drmInitData != null) {
            return 1;
        } else {
            return 0;
        }
    }
}
