package unnamed;

/**
 * Base of a dictionary import's results: the counts (InternalDictionaryStats) or the failure
 * (ImportFailure). It declares no members.
 */
public abstract class DictionaryStats {
}
