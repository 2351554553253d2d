/*
 * invokeSuspend stores the resumed value in result, sets the sign bit of label, and calls
 * IMEService.showCandidates again with this object as its continuation and null or zero for its
 * other arguments.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeSuspendContinuation2 extends ContinuationImpl {
	public final IMEService service;
	public CandidateList2 candidateList;
	public ImeWindowBinding windowBinding;
	public FloatingKeyboardBinding keyboardBinding;
	public Function0 callback;
	public Object result;
	public int label;

	public ImeSuspendContinuation2(IMEService service, ContinuationImpl continuationbase) {
		super(continuationbase);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label = this.label | Integer.MIN_VALUE;
		Set set = IMEService.sharedSet;
		return service.showCandidates(null, 0, null, null, this);
	}
}
