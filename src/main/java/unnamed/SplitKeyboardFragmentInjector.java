package unnamed;

/**
 * Injects the members of SplitKeyboardFragment; the fragment component implements it.
 */
public interface SplitKeyboardFragmentInjector {
}
