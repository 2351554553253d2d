package unnamed;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Every call returns a new retained lifecycle; nothing is cached or shared between calls.
 */
public final class FreshInstanceSupplier implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
