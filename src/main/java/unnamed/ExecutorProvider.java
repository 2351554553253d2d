package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements InstanceProvider {
    public final InstanceProvider executorProvider;
    public final InstanceProvider firstStoreProvider;
    public final ScopedInstanceProvider keyHandlerProvider;
    public final InstanceProvider secondStoreProvider;

    public ExecutorProvider(InstanceProvider executorProvider, InstanceProvider firstStoreProvider, ScopedInstanceProvider keyHandlerProvider, InstanceProvider secondStoreProvider) {
        this.executorProvider = executorProvider;
        this.firstStoreProvider = firstStoreProvider;
        this.keyHandlerProvider = keyHandlerProvider;
        this.secondStoreProvider = secondStoreProvider;
    }

    @Override
    public final Object get() {
        // Creates a new MetadataRepo on every call. The four providers are queried in argument
        // order: executor, first store, key handler, second store.
        return new MetadataRepo((Executor) this.executorProvider.get(), (MetadataStore) this.firstStoreProvider.get(), (ImeKeyHandler) this.keyHandlerProvider.get(), (MetadataStore) this.secondStoreProvider.get());
    }
}
