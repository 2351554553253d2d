package unnamed;

import java.io.File;

/** The cache folder that DictionaryImporter unpacks a dictionary into before importing it. */
public final class CacheFileHolder {
    private final File file;

    public CacheFileHolder(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }
}
