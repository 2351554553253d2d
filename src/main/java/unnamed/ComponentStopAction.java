/*
 * Ties a store's clearing to a retained lifecycle: onCleared looks up the RetainedComponent entry
 * point through the held provider, takes the lazily held value from it and dispatches the cleared
 * event to that lifecycle.
 */
package unnamed;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentStopAction extends CloseableStore {
    public final FlexibleStateHolder scope;
    public final LazyDependencyHolder provider;

    public ComponentStopAction(LazyDependencyHolder provider, FlexibleStateHolder scope) {
        this.provider = provider;
        this.scope = scope;
    }

    @Override
    public final void onCleared() {
        ((RetainedLifecycleImpl) ((LazyDependencyHolder) (RetainedComponent) EntryPoints.get(this.provider, RetainedComponent.class)).lazy.get()).dispatchOnCleared();
    }
}
