package unnamed;

/**
 * Injects the members of UnifiedKeyboardSettingsFragment; the fragment component implements it.
 */
public interface UnifiedKeyboardSettingsFragmentInjector {
}
