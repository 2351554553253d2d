package unnamed;

/**
 * Injects the members of UserTemplateFragment; the fragment component implements it.
 */
public interface UserTemplateFragmentInjector {
}
