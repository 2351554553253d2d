package unnamed;

/**
 * Injects the members of MorseMapEditorFragment; the fragment component implements it.
 */
public interface MorseMapEditorFragmentInjector {
}
