package unnamed;

/**
 * Injects the members of CandidateConversionPreferenceFragment; the fragment component implements it.
 */
public interface CandidateConversionPreferenceFragmentInjector {
}
