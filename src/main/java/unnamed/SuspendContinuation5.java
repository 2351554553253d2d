/*
 * Continuation that records the resumed value and calls back into CollectorSupport.collect to
 * continue a suspended collection.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation5 extends ContinuationImpl {
    public FileRef fileRef;
    public UiUpdateCollector collector;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells collect it is resuming rather than starting.
        this.label |= 0x80000000;
        return CollectorSupport.collect(null, this);
    }

    public SuspendContinuation5(Continuation continuation) {
        super(continuation);
    }
}
