/*
 * Continuation for a suspended PipelineStageFlow.emit call. On resume it records the result, sets
 * the sign bit of label and calls emit again with itself and a null value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PipelineStageFlow flow;

    public FlowEmitContinuation2(PipelineStageFlow pipelineStageFlow, Continuation continuation) {
        super(continuation);
        this.flow = pipelineStageFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
