/*
 * Continuation used when UiUpdateCollector.emit suspends. invokeSuspend stores the resumed result
 * and sets the sign bit of resultLabel while keeping its lower bits. It then calls emit again with
 * this object so emit can continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final UiUpdateCollector owner;
    public ContinuationWrapper(UiUpdateCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, (Continuation)this);
    }
}
