/*
 * Resumes IMEService.resumeProcessing after a suspension. invokeSuspend saves the value it
 * receives in result, sets the top bit of stateBits, and calls resumeProcessing with two nulls and
 * this object. Because the same object is passed back on each resume, its text, list and state
 * fields keep their values from one resumption to the next.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IMEServiceContinuation extends ContinuationImpl {
    public String text;
    public InputState state;
    public List candidates;
    public List pending;
    public LearnRepository session;
    public List results;
    public List ranks;
    public ImeState lookup;
    public BunsetsuCandidateResult history;
    public List segments;
    public Object result;
    public int stateBits;
    public final IMEService service;

    public IMEServiceContinuation(IMEService iMEService, ContinuationImpl r) {
        super(r);
        this.service = iMEService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        Set set = IMEService.sharedSet;
        return this.service.resumeProcessing(null, null, this);
    }
}
