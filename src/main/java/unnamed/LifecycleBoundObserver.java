/*
 * Links a LiveData observer to a LifecycleOwner: it counts as active only while the owner is
 * STARTED or RESUMED, and it removes its observer from the LiveData once the owner reaches
 * DESTROYED.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleBoundObserver extends LifecycleBoundBase implements LifecycleEventObserver {
    public final LiveData liveData;
    public final LifecycleOwner owner;

    public LifecycleBoundObserver(LiveData liveData, LifecycleOwner lifecycleOwner, ObserverCallback observerCallback) {
        super(liveData, observerCallback);
        this.liveData = liveData;
        this.owner = lifecycleOwner;
    }

    @Override // LifecycleObserver2
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        Lifecycle.State lifecycleState;
        LifecycleOwner lifecycleOwner2 = this.owner;
        Lifecycle.State lifecycleState2 = lifecycleOwner2.getLifecycle().getCurrentState();
        // Once the owner is destroyed, the observer is removed from the LiveData instead of being
        // marked inactive.
        if (lifecycleState2 == Lifecycle.State.DESTROYED) {
            this.liveData.removeObserver(this.observer);
            return;
        }
        Lifecycle.State lifecycleState3 = null;
        // lifecycleState3 starts as null, so the loop always runs at least once; it repeats while
        // the state changed during activeStateChanged, which can run callbacks that move the
        // lifecycle.
        while (lifecycleState3 != lifecycleState2) {
            activeStateChanged(shouldBeActive());
            lifecycleState = lifecycleOwner2.getLifecycle().getCurrentState();
            lifecycleState3 = lifecycleState2;
            lifecycleState2 = lifecycleState;
        }
    }

    @Override // unnamed.LifecycleBoundBase
    public final void detach() {
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override // unnamed.LifecycleBoundBase
    public final boolean isOwnedBy(LifecycleOwner lifecycleOwner) {
        return this.owner == lifecycleOwner;
    }

    @Override // unnamed.LifecycleBoundBase
    public final boolean shouldBeActive() {
        // STARTED and RESUMED compare at or above STARTED; CREATED, INITIALIZED and DESTROYED do
        // not.
        return this.owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
    }
}
