package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered while MultiTaskRunnable kind 0 relaunches an activity: target is the token being
 * recreated (TaskRunnable2 kind 2 sets it). When the old activity pauses after being destroyed
 * without having started again, its stop is queued on the main thread so it is not skipped.
 */
public final class ActivityRecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object target;
    public Activity activity;
    public final int activityHash;
    public boolean started;
    public boolean stopQueued;
    public boolean destroyed;

    public ActivityRecreateCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started && queueStop(activity)) {
            stopQueued = true;
            target = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    /** Queues performStopActivity for the paused activity when it is the one being recreated. */
    public boolean queueStop(Activity activity) {
        try {
            Object token = ActivityRecreateHelper.tokenField.get(activity);
            if (token != target || activity.hashCode() != activityHash) {
                return false;
            }
            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
            ActivityRecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (ActivityRecreateHelper.performStopWithReason != null) {
                        ActivityRecreateHelper.performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreateHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (Throwable ignored) {
                    // The stop is best effort; the relaunch goes on without it.
                }
            });
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
