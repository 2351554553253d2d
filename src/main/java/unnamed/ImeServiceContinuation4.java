/*
 * Holds the suspended state of IMEService.processPending between resumptions: the service, saved
 * locals and the label. Each invokeSuspend stores the resumed value and re-enters processPending
 * with this same object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeServiceContinuation4 extends ContinuationImpl {

    public final IMEService service;
    public ImeState state;
    public String pendingText;
    public List pendingList;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit marks this call as a resumption, so processPending reuses this
        // object instead of starting a fresh call.
        this.label |= 0x80000000;
        Set set = IMEService.trackedSet;
        return service.processPending(null, this);
    }

    public ImeServiceContinuation4(IMEService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }
}
