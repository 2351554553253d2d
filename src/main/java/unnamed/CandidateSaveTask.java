package unnamed;

/** A coroutine that saves a candidate, a setup request or a rule. */
public class CandidateSaveTask {
}
