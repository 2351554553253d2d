/*
 * Continuation object that keeps a suspended call's locals in its spill fields and its progress in
 * label. On every resumption it hands itself back to owner.resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object spill1;
    public Object spill2;
    public Object spill3;
    public Object spill4;
    public Object spill5;
    public Object spill6;
    public Object spill7;
    public FlowTransformer stepper;
    public Object result;
    public int label;
    public final ImportHandler owner;

    public SuspendStateMachine(ImportHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its low 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
