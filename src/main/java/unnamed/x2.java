/*
 * Hilt component manager for one ComponentActivity. generatedComponent builds a ComponentWrapper
 * on its first call and returns that same instance afterwards. Building it checks that the
 * application is a Hilt component manager, then reads a builder entry point from the manager m
 * created in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.RetainedComponentAccess;
import dagger.hilt.internal.GeneratedComponentManager;

public final class x2 implements GeneratedComponentManager {
    /**
     * volatile, so a wrapper published under the lock is seen fully built by threads that skip the
     * lock.
     */
    public volatile ComponentWrapper j;
    public FlexibleStateHolder n;
    public final Object k = new Object();
    public final ComponentActivity l;
    public final GeneratedComponentManager m;

    public x2(ComponentActivity activity) {
        this.l = activity;
        m = RetainedComponentAccess.create(activity);
    }

    public final ComponentWrapper a() {
        Activity activity = this.l;
        // The application must implement GeneratedComponentManager. A plain Application class gets the manifest hint,
        // and any other class is named in the message.
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    .concat(Application.class.equals(activity.getApplication().getClass())
                    ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    : "Found: " + String.valueOf(activity.getApplication().getClass())));
        }
        LazyDependencyHolder holder = (LazyDependencyHolder) (ComponentBuilderEntryPoint) EntryPoints.get(m, ComponentBuilderEntryPoint.class);
        ApplicationComponentImpl provider = holder.provider;
        LazyDependencyHolder self = holder.self;
        return new ComponentWrapper(provider, self);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on k: the outer check avoids locking once the wrapper exists, and
        // the inner one stops two racing threads from both calling a().
        if (j == null) {
            Object lock = this.k;
            synchronized (lock) {
                if (j == null) {
                    j = a();
                }
            }
        }
        return j;
    }
}
