package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * The engine-state controller of the conversion engine: whether its dictionary engine is loaded,
 * closed or reloading, the engine that is current, and the state built from a config. The loader
 * (a SurfaceOverridesLoader of kind 2) loads the engine through the dictionary repository.
 */
public final class DictionaryLoaderFactory {
    public ClickCallback loader;
    public boolean loaded;
    public boolean closed;
    public Object current;
    public boolean reloading;
    public State state;

    /** The categories that the engine loads, and whether they are loaded. */
    public static final class State {
        public final Set<DictionaryCategory> config;
        public final boolean loaded;

        public State(Set<DictionaryCategory> config, boolean loaded) {
            this.config = config;
            this.loaded = loaded;
        }
    }

    /** The default config loads every dictionary category. */
    public static Set<DictionaryCategory> defaultConfig() {
        return EnumSet.allOf(DictionaryCategory.class);
    }

    public State createState(Set<DictionaryCategory> config, boolean loaded) {
        return new State(config, loaded);
    }

    /**
     * Loads the combined system dictionary through the repository (once per repository) and
     * returns it, or null when it is not bundled or fails to load.
     */
    public static Object create(DictionaryProvider dictionaryProvider) {
        dictionaryProvider.lookupEntry(DictionaryKey.SYSTEM_TANGO);
        return dictionaryProvider.systemDictionary;
    }
}
