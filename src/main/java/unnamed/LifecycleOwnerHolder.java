package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A fragment's view lifecycle owner as its readers see it: the view's lifecycle registry is
 * reachable under each field name they use. The registry exists once the fragment has a view, so
 * the initialize calls have nothing left to set up.
 */
public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final LifecycleOwner source;
    public final LifecycleRegistry lifecycleRegistry;
    public final LifecycleRegistry lifecycle;
    public final LifecycleRegistry owner;
    public final LifecycleRegistry state;
    public final LifecycleRegistry registry;
    public final LifecycleRegistry n;

    public LifecycleOwnerHolder(LifecycleOwner source) {
        this.source = source;
        LifecycleRegistry registry = (LifecycleRegistry) source.getLifecycle();
        this.lifecycleRegistry = registry;
        this.lifecycle = registry;
        this.owner = registry;
        this.state = registry;
        this.registry = registry;
        this.n = registry;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void initialize() {
    }

    public final void ensureInitialized() {
    }

    public final void ensureOwner() {
    }

    public final void c() {
    }
}
