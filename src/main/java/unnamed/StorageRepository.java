package unnamed;

/** The repository over the app's private storage (graph id 98). */
public final class StorageRepository {
    public final ContextStorage contextStorage;

    public StorageRepository(ContextStorage contextStorage) {
        this.contextStorage = contextStorage;
    }
}
