/*
 * Declares a provider that creates a holder for a format from route metadata, ranks formats by
 * priority, and is attached to a looper. onStart and onStop do nothing unless overridden, and
 * defaultScheduler is one shared instance.
 */
package unnamed;

import androidx.media3.common.Format;

import android.os.Looper;

public interface TaskScheduler {
    public static final DrmSessionProvider defaultScheduler = new DrmSessionProvider();

    TaggedHolder createTask(RouteMetadata masterRoute, Format format);

    default void onStart() {
    }

    default void onStop() {
    }

    int priority(Format format);

    void attachLooper(Looper looper, PlayerTag info);
}
