/*
 * Backs a paged dictionary browser. It restores the category, query and loaded row count from
 * SavedStateHandle, publishes DictionaryBrowserUiState through a MutableStateFlow, and runs loads
 * as coroutines in the view model scope. Each reload bumps requestId and stamps it into the state
 * as its generation. onLoaded and onError drop any state whose generation differs, so results from
 * a superseded search never overwrite newer ones.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchViewModel extends CloseableStore {

    public final DictionaryRepository repository;

    public final SavedStateHandle savedState;

    public final MutableStateFlow _uiStateFlow;

    public final StateFlowHolder uiState;

    /**
     * Incremented on every reload; onLoaded and onError publish only a state that carries the
     * current value.
     */
    public int requestId;

    public kotlinx.coroutines.Job searchJob;

    /**
     * Cleared by onError; while it is null, loadMore does nothing.
     */
    public TextCursor pendingRequest;

    public SearchViewModel(DictionaryRepository repository, SavedStateHandle savedState) {
        Objects.requireNonNull(savedState);
        this.repository = repository;
        this.savedState = savedState;
        ArrayList categories = DictionaryCategories.categories;
        int size = categories.size();
        BrowsableDictionary category = null;
        for (int index = 0; index < size; index++) {
            BrowsableDictionary entry = (BrowsableDictionary) categories.get(index);
            // Matches the saved category string against each entry's enum name; an unknown or
            // missing value leaves category null, which falls back to SYSTEM.
            if (ObjectEquality.areEqual(entry.category.name(), this.savedState.get("category"))) {
                category = entry;
                break;
            }
        }
        DictionaryCategory category2;
        if (category == null || (category2 = category.category) == null) {
            category2 = DictionaryCategory.SYSTEM;
        }
        String str = (String) this.savedState.get("query");
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new DictionaryBrowserUiState(category2, str == null ? "" : str, CollectionsKt.emptyList(), null, true, false, false, 0));
        this._uiStateFlow = flow;
        this.uiState = new StateFlowHolder(flow);
        Integer num = (Integer) this.savedState.get("loaded_count");
        // Reloads with the saved row count, or 0 when none was saved, so a recreated screen asks
        // for as many rows as it showed before.
        reload$default(this, num != null ? num.intValue() : 0, 1);
    }

    public static void reload$default(SearchViewModel searchViewModel, int i, int i2) {
        boolean z = false;
        if ((i2 & 1) == 0) {
            z = true;
        }
        // When bit 1 of i2 is set, the flag handed to the fetch stays false, and bit 2 forces the
        // count to 0; the constructor's mask 1 keeps its count, while onLoaded's mask 3 reloads
        // from 0.
        int count = (i2 & 2) != 0 ? 0 : i;
        kotlinx.coroutines.Job job = searchViewModel.searchJob;
        if (job != null) {
            // The old job is cancelled and is also handed to the new fetch.
            job.cancel(null);
        }
        DictionaryBrowserUiState dictionaryBrowserUiState = (DictionaryBrowserUiState) searchViewModel.uiState.flow.getValue();
        int i3 = searchViewModel.requestId + 1;
        searchViewModel.requestId = i3;
        // Mask 3 keeps the category and query; the copy empties the rows, marks the state loading
        // and stamps the new requestId as its generation.
        DictionaryBrowserUiState loadingState = DictionaryBrowserUiState.copy$default(dictionaryBrowserUiState, null, null, CollectionsKt.emptyList(), null, true, false, false, i3, 3);
        MutableStateFlow mutableStateFlow = searchViewModel._uiStateFlow;
        Objects.requireNonNull(mutableStateFlow);
        mutableStateFlow.setValue(loadingState);
        searchViewModel.searchJob = BuildersKt.launch(ColorAndUiUtils.getViewModelScope(searchViewModel), null, null, new PagedCandidateFetch(job, searchViewModel, z, loadingState, count, null), 3);
    }

    public final void loadMore() {
        DictionaryBrowserUiState dictionaryBrowserUiState = (DictionaryBrowserUiState) this.uiState.flow.getValue();
        TextCursor textCursor = this.pendingRequest;
        if (textCursor == null || dictionaryBrowserUiState.failed || dictionaryBrowserUiState.loading || !dictionaryBrowserUiState.hasMore) {
            return;
        }
        // Mask 239 keeps every field except loading, which becomes true, so a second loadMore
        // returns early until this one finishes. The generation is kept as well, so the result
        // still passes onLoaded's check.
        DictionaryBrowserUiState loadingState = DictionaryBrowserUiState.copy$default(dictionaryBrowserUiState, null, null, null, null, true, false, false, 0, 239);
        MutableStateFlow mutableStateFlow = this._uiStateFlow;
        Objects.requireNonNull(mutableStateFlow);
        mutableStateFlow.setValue(loadingState);
        this.searchJob = BuildersKt.launch(ColorAndUiUtils.getViewModelScope(this), null, null, new SuspendTask(textCursor, this, dictionaryBrowserUiState, null, (byte) 8), 3);
    }

    public final void onLoaded(DictionaryBrowserUiState dictionaryBrowserUiState) {
        if (dictionaryBrowserUiState.generation != this.requestId) {
            return;
        }
        // The dictionary changed while loading, so start over
        if (!ObjectEquality.areEqual(dictionaryBrowserUiState.version, this.repository.versionOf(dictionaryBrowserUiState.category))) {
            resetScroll();
            reload$default(this, 0, 3);
            return;
        }
        Integer valueOf = dictionaryBrowserUiState.rows.size();
        // Saving the row count lets a recreated view model reload the same number of rows.
        this.savedState.set("loaded_count", valueOf);
        MutableStateFlow mutableStateFlow = this._uiStateFlow;
        Objects.requireNonNull(mutableStateFlow);
        mutableStateFlow.setValue(dictionaryBrowserUiState);
    }

    public final void onError(DictionaryBrowserUiState dictionaryBrowserUiState) {
        if (dictionaryBrowserUiState.generation != this.requestId) {
            return;
        }
        Logger2 logger2 = EmptyCache.defaultValue;
        Object[] objArr = {dictionaryBrowserUiState.category};
        Objects.requireNonNull(logger2);
        Logger2.log(objArr);
        this.pendingRequest = null;
        // Mask 143 keeps the category, query, rows, fourth field and generation, and replaces only
        // the three flags: loading becomes false and the last flag becomes true.
        DictionaryBrowserUiState dictionaryBrowserUiState2 = DictionaryBrowserUiState.copy$default(dictionaryBrowserUiState, null, null, null, null, false, false, true, 0, 143);
        MutableStateFlow mutableStateFlow = this._uiStateFlow;
        Objects.requireNonNull(mutableStateFlow);
        mutableStateFlow.setValue(dictionaryBrowserUiState2);
    }

    /**
     * Zeroes the saved scroll position, scroll offset and loaded count, so a restored screen
     * starts at the top and reloads from 0.
     */
    public final void resetScroll() {
        Integer valueOf = 0;
        SavedStateHandle savedStateStore = this.savedState;
        savedStateStore.set("scroll_position", valueOf);
        savedStateStore.set("scroll_offset", valueOf);
        savedStateStore.set("loaded_count", valueOf);
    }
}
