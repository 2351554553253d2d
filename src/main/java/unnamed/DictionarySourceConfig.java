package unnamed;

/**
 * The configuration of the dictionary sources (graph id 5) and the engine state controller's
 * default config. It carries no setting of its own yet: every source comes from the dictionary
 * override store.
 */
public final class DictionarySourceConfig {
}
