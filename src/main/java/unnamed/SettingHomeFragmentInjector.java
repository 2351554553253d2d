package unnamed;

/**
 * Injects the members of SettingHomeFragment; the fragment component implements it.
 */
public interface SettingHomeFragmentInjector {
}
