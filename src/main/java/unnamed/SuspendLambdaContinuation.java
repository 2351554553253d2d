/*
 * Continuation for LearnRepository.deleteByInput. On resume, it stores the result and calls back
 * into that method with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final LearnRepository owner;

	public SuspendLambdaContinuation(LearnRepository owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit of label marks this call as a resumption, so deleteByInput
		// continues from its saved state instead of starting anew.
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteByInput(null, this);
	}
}
