package unnamed;

/**
 * Injects the members of HierarchicalFlickAngleMarginFragment; the fragment component implements it.
 */
public interface HierarchicalFlickAngleMarginFragmentInjector {
}
