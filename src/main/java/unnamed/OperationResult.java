package unnamed;

/**
 * The outcome of an operation; ErrorResult is the failed one, carrying its cause.
 */
public interface OperationResult {
}
