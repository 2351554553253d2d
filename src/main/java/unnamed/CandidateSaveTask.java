package unnamed;

public class CandidateSaveTask {
}
