package unnamed;

/**
 * Injects the members of DictionaryLearnFragment; the fragment component implements it.
 */
public interface DictionaryLearnFragmentInjector {
}
