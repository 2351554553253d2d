package unnamed;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.EntryPoints;

/**
 * Builds one ComponentWrapper for the activity on first use and then caches it.
 */
public final class x2 implements de1 {
    public volatile ComponentWrapper j;
    public nh n;
    public final Object k = new Object();
    public final bj1 l;
    public final t3 m;

    public x2(bj1 activity) {
        this.l = activity;
        m = new t3(activity);
    }

    public final ComponentWrapper a() {
        Activity activity = this.l;
        // The application must implement de1. A plain Application class gets the manifest hint,
        // and any other class is named in the message.
        if (!(activity.getApplication() instanceof de1)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    .concat(Application.class.equals(activity.getApplication().getClass())
                    ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    : "Found: " + String.valueOf(activity.getApplication().getClass())));
        }
        LazyProviderHolder holder = (LazyProviderHolder) (w2) EntryPoints.get(m, w2.class);
        ComponentRoot provider = holder.provider;
        LazyProviderHolder self = holder.self;
        return new ComponentWrapper(provider, self);
    }

    @Override
    public final Object c() {
        // Double-checked locking: j is volatile so other threads see a finished wrapper, and the
        // second check under k keeps two threads from both building it.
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
