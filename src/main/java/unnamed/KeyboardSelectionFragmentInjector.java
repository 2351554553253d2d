package unnamed;

/**
 * Injects the members of KeyboardSelectionFragment; the fragment component implements it.
 */
public interface KeyboardSelectionFragmentInjector {
}
