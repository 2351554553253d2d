package unnamed;

/** The state of the candidate area; a candidate list holder is one kind of it. */
public interface CandidateState {
}
