package unnamed;

/**
 * The conversion engine as the candidate screens and their tasks name it (the graph hands them
 * the engine of id 0); ConversionEngine extends it. Its members are added as their callers are
 * brought in.
 */
public abstract class CandidateProvider {
}
