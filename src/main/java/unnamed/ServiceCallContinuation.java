package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;

public final class ServiceCallContinuation extends r40 {
    public String text;
    public List items;
    public ImeState state;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final IMEService imeService;

    public ServiceCallContinuation(IMEService iMEService, r40 continuation) {
        super(continuation);
        this.imeService = iMEService;
    }

    /**
     * Stores the resumed value, sets the sign bit of label and re-enters serviceCall. Its
     * arguments are null because the saved fields carry the state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.imeService.serviceCall(null, null, null, this);
    }
}
