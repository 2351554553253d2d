package unnamed;

/**
 * Injects the members of KeyboardEditorFragment; the fragment component implements it.
 */
public interface KeyboardEditorFragmentInjector {
}
