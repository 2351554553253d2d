package unnamed;

/** Holds an operation's result for the wrappers built on it. */
public abstract class ResultWrapperBase {
    public final OperationResult result;

    public ResultWrapperBase(OperationResult result) {
        this.result = result;
    }
}
