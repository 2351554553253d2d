package unnamed;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Entry point that the activity component manager looks up on the retained component to build an
 * activity's component.
 */
public interface ComponentBuilderEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
