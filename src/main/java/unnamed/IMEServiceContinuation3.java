/*
 * Continuation object for the suspending IMEService.handleInput: its fields keep values that must
 * survive a suspension, label tracks where to resume, and invokeSuspend re-enters handleInput with
 * itself.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IMEServiceContinuation3 extends ContinuationImpl {
    public String text;
    public InputSnapshot snapshot;
    public InputBuffer buffer;
    public List firstList;
    public InputOutcome outcome;
    public List secondList;
    public List thirdList;
    public long longValue;
    public int firstInt;
    public int secondInt;
    public Object result;
    public int label;
    public final IMEService service;

    public IMEServiceContinuation3(IMEService iMEService, ContinuationImpl continuation) {
        super(continuation);
        this.service = iMEService;
    }

    // Stores the resumed result and re-enters handleInput
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set while its lower bits are kept, so the stored resume point
        // survives the re-entry.
        this.label |= Integer.MIN_VALUE;
        Set set = IMEService.KEYS;
        return this.service.handleInput(null, null, null, this);
    }
}
