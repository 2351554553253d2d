/*
 * Coroutine continuation that only hands its delegate continuation and context element to
 * ContinuationImpl.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {

    public ContinuationWrapper2( SuspendContinuation continuation, ContextElement contextElement) {
        super(continuation, contextElement);
    }
}
