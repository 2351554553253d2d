package unnamed;

/**
 * Injects the members of DictionaryFragment; the fragment component implements it.
 */
public interface DictionaryFragmentInjector {
}
