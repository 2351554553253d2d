/*
 * Suspension state for IMEService.applyToSelection, whose fields keep its working values across a
 * suspension. On resume, invokeSuspend stores the result, sets the sign bit of label to mark a
 * resumed call, and re-enters applyToSelection with null arguments so it reads its state from this
 * object.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImeSuspendContinuation extends ContinuationImpl {
    public boolean flag;
    public InputConnection connection;
    public Object result;
    public final IMEService service;
    public int label;
    public String text, rawText;
    public int length;

    public ImeSuspendContinuation(IMEService iMEService, ContinuationImpl completion) {
        super(completion);
        this.service = iMEService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.applyToSelection(null, null, this);
    }
}
