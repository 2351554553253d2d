package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** State of the custom zero-query dictionary screen: the entry sort order that its spinner picks, the search text and the status filter. */
public final class CustomZeroQueryDictionaryViewModel extends ViewModel {
    public final MutableStateFlow sortOrder = StateFlowKt.MutableStateFlow(ZeroQuerySortKey.Key);
    /** The search field's text, set on each edit. */
    public final MutableStateFlow searchQuery = StateFlowKt.MutableStateFlow("");
    /** The status filter that the screen's toggle group picks. */
    public final MutableStateFlow filterState = StateFlowKt.MutableStateFlow(CustomZeroQueryFilter.All);
}
