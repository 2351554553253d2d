/*
 * Carries values (strings, two builders, a key, a three-argument callback and a state word) across
 * a suspension of PoliteSuffixKt.convertWithSuffixes, then resumes that function by passing itself
 * back in.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

public final class ConversionContinuation
        extends ContinuationImpl {
    public Object first;
    public Object second;
    public String text;
    public StringBuilder buffer;
    public StringBuilder output;
    public Object result;
    public String key;
    public Function3 callback;
    public int state;

    public ConversionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, leaving the low bits intact, before re-entering
        // convertWithSuffixes with null arguments and this object.
        this.state |= Integer.MIN_VALUE;
        return PoliteSuffixKt.convertWithSuffixes(null, null, null, this);
    }
}
