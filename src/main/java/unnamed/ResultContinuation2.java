/*
 * Resume state for ImportRequest.D. invokeSuspend stores the resumed value, sets label's sign bit,
 * and re-enters D with this continuation. If D suspends again the marker is returned; otherwise
 * the outcome is wrapped in es.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation2 extends ContinuationImpl {
	public Object result;
	public final /* synthetic */ ImportRequest this$0;
	public int label;
	public ResultContinuation2(ImportRequest this$0, ContinuationImpl continuation)    {
        super(continuation);
        this.this$0 = this$0;
    }
	@Override
	public final Object invokeSuspend(Object p0)    {
        this.result = p0;
        // OR-ing the sign bit keeps the lower 31 bits: label 2 becomes 2 | 0x80000000.
        this.label |= Integer.MIN_VALUE;
        Object outcome = ImportRequest.D(this.this$0, this);
        if (outcome == s50.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new es(outcome);
    }
}
