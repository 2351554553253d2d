package unnamed;

/**
 * Injects the members of KeyEditorFragment; the fragment component implements it.
 */
public interface KeyEditorFragmentInjector {
}
