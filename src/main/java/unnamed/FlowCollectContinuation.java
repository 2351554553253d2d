/*
 * Continuation that saves the resumed value and re-enters the collector's emit so a suspended emit
 * can continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final ItemCollector collector;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags that emit is being resumed rather than called afresh.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }

    public FlowCollectContinuation(ItemCollector itemCollector, Continuation continuation) {
        super(continuation);
        this.collector = itemCollector;
    }
}
