package unnamed;

public class CandidateSelector {
}
