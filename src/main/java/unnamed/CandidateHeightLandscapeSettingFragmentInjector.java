package unnamed;

/**
 * Injects the members of CandidateHeightLandscapeSettingFragment; the fragment component implements it.
 */
public interface CandidateHeightLandscapeSettingFragmentInjector {
}
