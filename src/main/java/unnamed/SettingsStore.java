package unnamed;

import java.io.InputStream;

/**
 * The dictionary files as the English glide index load reads them (SettingsCheck, the two calls
 * of SettingsRepository kind 7): read opens a dictionary file, isEnabled tells whether the
 * imported (external) dictionary of a category is switched on.
 */
public interface SettingsStore {
    InputStream read(DictionaryKey key);

    boolean isEnabled(DictionaryCategory category);
}
