package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/** A menu provider's lifecycle and the observer that was added to it (null once removed). */
public final class LifecycleBinding {
    public final Lifecycle lifecycle;
    public LifecycleEventObserver observer;

    public LifecycleBinding(Lifecycle lifecycle, LifecycleEventObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }
}
