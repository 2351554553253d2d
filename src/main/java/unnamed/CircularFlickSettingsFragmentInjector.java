package unnamed;

/**
 * Injects the members of CircularFlickSettingsFragment; the fragment component implements it.
 */
public interface CircularFlickSettingsFragmentInjector {
}
