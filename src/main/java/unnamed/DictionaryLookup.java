package unnamed;

/**
 * Exposes readiness separately from findEntry, which takes the lookup key.
 */
public interface DictionaryLookup {
    boolean isReady();

    SqlConnection findEntry(String key);
}
