/*
 * Continuation for IMEService.rerankCandidates, whose fields hold the values kept across
 * suspensions. When resumed, invokeSuspend records the resumed value, marks labelBits and calls
 * rerankCandidates again with null arguments and this object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeStateContinuation extends ContinuationImpl {
    public final IMEService service;
    public ZenzRerankPlan inputState;
    public String text;
    public long timestamp;
    public List history;
    public List pendingList;
    public List selections;
    public KeyMapping keyMapping;
    public ImeWindowBinding candidates;
    public int stateIndex;
    public int retryCount;

    public Object result;
    public int labelBits;

    public ImeStateContinuation(IMEService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object resumeWith) {
        this.result = resumeWith;
        // The sign bit is set with OR, so the lower bits of labelBits keep their value.
        this.labelBits |= Integer.MIN_VALUE;
        Set set = IMEService.sharedSet;
        return this.service.rerankCandidates(null, null, null, this);
    }
}
