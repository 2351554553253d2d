/*
 * Resumes a suspended collectAndSendToFlow: it stores the response, sets label's sign bit as a
 * resume mark, and re-enters that function with null, null, false and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public CollectorState collector;
    public ChannelState channel;
    public ResultState lastResult;
    public boolean forceRefresh;
    public Object response;
    public int label;

    public LoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.response = response;
        this.label |= Integer.MIN_VALUE;
        return ColorMath.collectAndSendToFlow(null, null, false, this);
    }
}
