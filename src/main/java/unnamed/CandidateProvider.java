package unnamed;

public class CandidateProvider {
}
