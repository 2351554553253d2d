/*
 * Holds the suspended state of SuggestionSource.fetchSuggestions. invokeSuspend stores the resumed
 * result, sets label's sign bit and calls fetchSuggestions again with this object, so it continues
 * from the saved fields.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public SuggestionSource savedSource;
    public List savedItems;
    public Object result;
    public int label;
    public final SuggestionSource owner;

    public FlowContinuation(SuggestionSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return SuggestionSource.fetchSuggestions(this.owner, null, this);
    }
}
