package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link IMEService#updateKeyboardViews}.
 */
public final class ImeServiceContinuation extends ContinuationImpl {
    public final IMEService service;
    public int continuationFlags;
    public Object pendingValue;
    public int pendingIndex;
    public ImeWindowBinding pendingScope;
    public FloatingKeyboardBinding pendingResult;
    public Function0 pendingCallback;
    public CandidateList2 pendingState;

    public ImeServiceContinuation(IMEService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        // The sign bit marks this call to updateKeyboardViews as a resumption. The suspended
        // result is stored in pendingValue first.
        this.continuationFlags |= Integer.MIN_VALUE;
        return service.updateKeyboardViews(null, 0, null, null, this);
    }
}
