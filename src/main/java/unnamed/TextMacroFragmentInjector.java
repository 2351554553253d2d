package unnamed;

/**
 * Injects the members of TextMacroFragment; the fragment component implements it.
 */
public interface TextMacroFragmentInjector {
}
