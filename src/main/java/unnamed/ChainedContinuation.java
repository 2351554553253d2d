/*
 * Resumes a suspended step: stores the resumed value, sets the label's sign bit and passes this
 * continuation back to the processor, which re-enters its state machine.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateProcessor processor;

    public ChainedContinuation(StateProcessor stateProcessor, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.processor = stateProcessor;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(this);
    }
}
