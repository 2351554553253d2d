package unnamed;

/**
 * Injects the members of SumireSpecialKeyActionEditorFragment; the fragment component implements it.
 */
public interface SumireSpecialKeyActionEditorFragmentInjector {
}
