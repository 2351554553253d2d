package unnamed;

public class CandidateItem5 {
}
