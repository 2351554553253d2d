package unnamed;

/**
 * Injects the members of ZenzPreferenceFragment (none); the fragment component implements it.
 */
public interface GeneratedEntryPoint {
}
