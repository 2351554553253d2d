package unnamed;

/**
 * Injects the members of DeleteKeyFlickTargetsFragment (it has none); the fragment component
 * implements it.
 */
public interface DeleteKeyFlickTargetsFragment_GeneratedInjector {
}
