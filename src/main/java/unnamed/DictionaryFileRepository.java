package unnamed;

/**
 * The dictionary files that the app keeps, through their file manager.
 */
public final class DictionaryFileRepository {
    public final DictionaryFileManager fileManager;

    public DictionaryFileRepository(DictionaryFileManager fileManager) {
        this.fileManager = fileManager;
    }
}
