package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The custom zero-query dictionary screen: the search text, the sort order and the filter that
 * the screen sets, the groups it shows, and the messages it toasts.
 */
public final class CustomZeroQueryDictionaryViewModel extends ViewModel {
    public final Context context;
    public final EntrySyncer repository;
    public final MutableStateFlow searchQuery = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow sortOrder = StateFlowKt.MutableStateFlow(ZeroQuerySortKey.Key);
    public final MutableStateFlow filterState = StateFlowKt.MutableStateFlow(CustomZeroQueryFilter.All);
    /** The groups shown, with the count before filtering. */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new ZeroQueryUiState(Collections.emptyList(), 0));
    public final MutableSharedFlow _messages = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /** Reloads what the screen shows after an entry is deleted (FlowRefreshCollector); the screen sets it. */
    public RefreshTarget refresher = () -> { };

    public CustomZeroQueryDictionaryViewModel(Context context, EntrySyncer repository) {
        this.context = context;
        this.repository = repository;
    }
}
