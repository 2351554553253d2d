package unnamed;

/** An action that a selection-actions entry offers for a candidate. */
public interface CandidateAction {
}
