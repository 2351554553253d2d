/*
 * Coroutine continuation for IMEService.update. Each resume stores the result in input, flags
 * label, and calls update(false, this) again, so update can continue from the fields saved on this
 * object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public Object input;
    public Object pending;
    public int label;

    public ServiceContinuation(IMEService imeService, ContinuationImpl completion) {
        super(completion);
        this.service = imeService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit is the usual Kotlin coroutine marker telling the suspend function
        // that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;

        Set anchorSet = IMEService.anchorSet;

        return service.update(false, this);
    }

    public final IMEService service;
    public boolean started;
    public ServiceState serviceState;
    public Object state;
    public int index;
    public int count;
    public CandidateList2 keyboard;
}
