/*
 * Holds the resume point and saved locals for IMEService.serviceCall between suspensions.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public String text;
    public List items;
    public ImeState state;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final IMEService imeService;

    public ServiceCallContinuation(IMEService iMEService, ContinuationImpl continuation) {
        super(continuation);
        this.imeService = iMEService;
    }

    /**
     * Stores the resumed value in result, sets the sign bit of label and re-enters serviceCall
     * with null arguments and this object, which then carries the saved state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.imeService.serviceCall(null, null, null, this);
    }
}
