package unnamed;

/**
 * Injects the members of CandidateTabOrderFragment; the fragment component implements it.
 */
public interface CandidateTabOrderFragmentInjector {
}
