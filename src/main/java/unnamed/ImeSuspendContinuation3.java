/*
 * Suspension state for IMEService.resolveCandidates: label and the fields keep the resume point
 * and the locals saved across a suspension. When resumed, it hands the result back by re-entering
 * resolveCandidates with itself as continuation.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeSuspendContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public String inputText;
    public Map candidateMap;
    public List candidates;
    public final IMEService service;

    public ImeSuspendContinuation3(IMEService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells resolveCandidates it is being resumed, so it reuses
        // this object instead of making a new continuation.
        this.label |= Integer.MIN_VALUE;
        Set keys = IMEService.sharedKeys;
        // The null arguments are not used on resumption; the saved fields in this object supply
        // the state.
        return this.service.resolveCandidates(null, null, null, this);
    }
}
