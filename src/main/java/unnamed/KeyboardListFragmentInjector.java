package unnamed;

/**
 * Injects the members of KeyboardListFragment; the fragment component implements it.
 */
public interface KeyboardListFragmentInjector {
}
