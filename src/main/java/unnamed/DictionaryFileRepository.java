package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The dictionary files that the app keeps, through their file manager. As the glide index's source
 * (SettingsStore, SettingsRepository kind 7) it opens a file (the imported one while it is in use,
 * else the bundled asset) and tells whether a category's imported dictionary is in use.
 */
public final class DictionaryFileRepository implements SettingsStore {
    public final DictionaryFileManager fileManager;

    public DictionaryFileRepository(DictionaryFileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public InputStream read(DictionaryKey key) {
        try {
            return this.fileManager.hasFile(key) ? this.fileManager.openFile(key) : this.fileManager.openAsset(key);
        } catch (IOException e) {
            // a missing file reaches the loader as it is thrown (loadEnglishDictionary tells FileNotFoundException apart)
            throw DictionaryFileRepository.<RuntimeException>sneaky(e);
        }
    }

    @Override
    public boolean isEnabled(DictionaryCategory category) {
        return this.fileManager.hasCategory(category);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
