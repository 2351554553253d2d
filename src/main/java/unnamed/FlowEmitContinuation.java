/*
 * Holds the suspended state of a PipelineStageFlow emit call. When resumed, it re-enters emit with
 * itself so that call can continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PipelineStageFlow flow;

    public FlowEmitContinuation(PipelineStageFlow pipelineStageFlow, Continuation continuation) {
        super(continuation);
        this.flow = pipelineStageFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
