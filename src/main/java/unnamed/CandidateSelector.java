package unnamed;

/** Selects a candidate through a candidate provider. */
public class CandidateSelector {
}
