/*
 * Kotlin coroutine continuation frame for a suspending CandidateProvider call: its fields keep
 * that call's locals across suspension, and invokeSuspend stores the result and re-enters the
 * provider.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String flags;
    public Set iterator;
    public TaggedHolder data;
    public StateHolder2 set;
    public LinkedHashMap cache;
    public ContextElement list;
    public PredictionConfig collection;
    public int i;
    public int j;
    public Object result;
    public int label;
    public final CandidateProvider provider;

    public ResumeContinuation(CandidateProvider provider, ContinuationImpl completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the re-entry as a resumption of this existing frame
        // rather than a fresh invocation.
        this.label |= -2147483648;
        return this.provider.resumeWith(null, 0, null, null, null, 0, 0, 0, null, null, null, false, false, null, this);
    }
}
