/*
 * Injection provider that builds a new MetadataRepo on every get() from an executor, two metadata
 * stores and a key handler, each pulled from its own provider at call time.
 */
package unnamed;

import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ExecutorProvider implements Provider {
    public final Provider executorProvider;
    public final Provider firstStoreProvider;
    public final ScopedInstanceProvider keyHandlerProvider;
    public final Provider secondStoreProvider;

    public ExecutorProvider(Provider executorProvider, Provider firstStoreProvider, ScopedInstanceProvider keyHandlerProvider, Provider secondStoreProvider) {
        this.executorProvider = executorProvider;
        this.firstStoreProvider = firstStoreProvider;
        this.keyHandlerProvider = keyHandlerProvider;
        this.secondStoreProvider = secondStoreProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the providers are queried in that order; a
        // provider yielding the wrong type fails its cast with ClassCastException.
        return new MetadataRepo((Executor) this.executorProvider.get(), (MetadataStore) this.firstStoreProvider.get(), (ImeKeyHandler) this.keyHandlerProvider.get(), (MetadataStore) this.secondStoreProvider.get());
    }
}
