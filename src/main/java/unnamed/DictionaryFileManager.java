package unnamed;

import android.content.Context;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Chooses where each dictionary file is read from: the user's imported file when its external
 * switch is on and the file is valid, otherwise the asset bundled with the app.
 */
public final class DictionaryFileManager {
    public final Context context;
    public final DictionaryOverrideStore overrideStore;

    public DictionaryFileManager(Context context, DictionaryOverrideStore overrideStore) {
        this.context = context;
        this.overrideStore = overrideStore;
    }

    /** Whether this file is read from the imported file. */
    public boolean hasFile(DictionaryKey key) {
        return this.overrideStore.isExternalEnabled(key) && this.overrideStore.isValid(key);
    }

    /** Whether any file of this category is read from an imported file. */
    public boolean hasCategory(DictionaryCategory category) {
        for (Object spec : CategoryRegistry.specs) {
            DictionaryFileSpec fileSpec = (DictionaryFileSpec) spec;
            if (fileSpec.category == category && hasFile(fileSpec.key)) {
                return true;
            }
        }
        return false;
    }

    public FileInputStream openFile(DictionaryKey key) throws IOException {
        return new FileInputStream(this.overrideStore.fileFor(key));
    }

    public InputStream openAsset(DictionaryKey key) throws IOException {
        return this.context.getAssets().open(CategoryRegistry.specOf(key).bundledAssetPath);
    }
}
