/*
 * Continuation that lets FlowTransformer.transform suspend and resume. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label to mark a resumption, and calls transform
 * with this object again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResumableContinuation extends ContinuationImpl {

    public final FlowTransformer transformer;
    public int label;
    public Object result;
    public FlowCollector collector;
    public FlowTransformer pendingTransformer;
    public FontFetcher fetcher;

    public ResumableContinuation(FlowTransformer function2, ContinuationImpl create) {
        super(create);
        this.transformer = function2;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.transformer.transform(this);
    }
}
