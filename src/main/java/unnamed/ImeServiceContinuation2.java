/*
 * Continuation for a suspending call to IMEService.processResult; its fields keep state across
 * suspension. invokeSuspend stores the resumed value, sets the sign bit of label, then re-enters
 * processResult with this object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeServiceContinuation2 extends ContinuationImpl {
    public BunsetsuSegmentState pendingState;
    public CandidateList2 pendingResult;
    public Object result;
    public int spilledInt;
    public final IMEService imeService;
    public int label;
    public ImeServiceContinuation2(IMEService iMEService, ContinuationImpl continuation) {
        super(continuation);
        this.imeService = iMEService;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Set set = IMEService.SESSION_KEYS;
        return this.imeService.processResult(null, 0, this);
    }
}
