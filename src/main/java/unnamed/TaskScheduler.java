package unnamed;

import android.os.Looper;

public interface TaskScheduler {
    public static final DrmSessionProvider defaultScheduler = new DrmSessionProvider();

    TaggedHolder createTask(RouteMetadata masterRoute, o41 format);

    /**
     * The lifecycle hooks default to no-ops. Override them only when work is needed.
     */
    default void onStart() {
    }

    default void onStop() {
    }

    int priority(o41 format);

    void attachLooper(Looper looper, PlayerTag info);
}
