package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public String savedText;
    public Set savedKeys;
    public Object savedRequest;
    public CandidateState savedState;
    public LinkedHashMap savedEntries;
    public CandidateFilter savedFilter;
    public TaggedBox savedCallback;
    public int savedCount;
    public int savedIndex;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final CandidateProvider owner;

    public SuspendCallContinuation(CandidateProvider owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is the coroutine convention for a resumed call.
        // getCandidates then works from the fields saved here, not from the null and zero
        // arguments.
        this.label |= -2147483648;
        return this.owner.getCandidates(
                null, 0, null, null, null, false, false, false, 0, 0, 0, null, null, null, null, this
        );
    }
}
