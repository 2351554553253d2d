package unnamed;

/** An item of a list popup. */
public class CandidateItem5 {
}
