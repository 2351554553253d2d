package unnamed;

/**
 * Injects the members of UserDictionaryFragment; the fragment component implements it.
 */
public interface UserDictionaryFragmentInjector {
}
