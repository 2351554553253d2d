package unnamed;

import dagger.Lazy;

/**
 * The settings data that the settings home depends on: the preferences and, fetched only when
 * first used, the shortcut and word repositories. The settings home injects it as its setting
 * data initializer.
 */
public final class AppPreferenceManager {
    public final PreferenceStore preferences;
    public final Lazy shortcutRepository;
    public final Lazy wordRepository;

    public AppPreferenceManager(PreferenceStore preferences, Lazy shortcutRepository, Lazy wordRepository) {
        this.preferences = preferences;
        this.shortcutRepository = shortcutRepository;
        this.wordRepository = wordRepository;
    }
}
