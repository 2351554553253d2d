/*
 * Resumes a suspended emit by storing the resumed value, setting label's sign bit as a resume
 * mark, and calling emit again on the held collector with itself.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final ItemCollector flow;

    public EmitContinuation2(ItemCollector flow, ContinuationRef completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit((Object) null, this);
    }
}
