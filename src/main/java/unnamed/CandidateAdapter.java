package unnamed;

public class CandidateAdapter {
}
