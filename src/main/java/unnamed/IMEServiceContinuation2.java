package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IMEServiceContinuation2 extends ContinuationImpl {
    public CandidateCorrectionOptions flow;
    public Object result;
    public StateHolder stateHolder;
    public int label;
    public final IMEService service;
    public String text;

    public IMEServiceContinuation2(IMEService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so updateCorrectionCandidates
        // continues from the saved state with result.
        this.label |= Integer.MIN_VALUE;
        return this.service.updateCorrectionCandidates(null, this);
    }
}
