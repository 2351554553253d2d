package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {

    public ContinuationWrapper2( SuspendContinuation continuation, ContextElement contextElement) {
        super(continuation, contextElement);
    }
}
