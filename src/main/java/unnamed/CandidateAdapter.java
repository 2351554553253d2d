package unnamed;

/** The candidate strip adapter and its style. */
public class CandidateAdapter {
}
