package unnamed;

/** How the candidate area switches between candidate lists; NONE keeps it from switching. */
public enum CandidateMode {
    NONE
}
