/*
 * Stand-in access point: the activity component manager (unnamed/x2) builds the served Hilt
 * ActivityRetainedComponentManager, whose constructor is package-private, so this one-line helper
 * lives in Hilt's own package to reach it.
 */
package dagger.hilt.android.internal.managers;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class RetainedComponentAccess {
    private RetainedComponentAccess() {
    }

    public static GeneratedComponentManager<ActivityRetainedComponent> create(ComponentActivity activity) {
        return new ActivityRetainedComponentManager(activity);
    }
}
