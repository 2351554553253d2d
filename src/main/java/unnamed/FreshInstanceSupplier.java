package unnamed;

import javax.inject.Provider;

/**
 * Every call returns a new FreshInstance; nothing is cached or shared between calls.
 */
public final class FreshInstanceSupplier implements Provider {
    @Override
    public final Object get() {
        return new FreshInstance();
    }
}
