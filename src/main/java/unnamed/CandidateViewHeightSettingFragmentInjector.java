package unnamed;

/**
 * Injects the members of CandidateViewHeightSettingFragment; the fragment component implements it.
 */
public interface CandidateViewHeightSettingFragmentInjector {
}
