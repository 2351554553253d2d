/*
 * Restores the dictionary browser's scroll position and then checks whether more words should
 * load, as two variants of one Runnable. Variant 0 scrolls the layout manager to the position and
 * offset saved in the view model, then posts variant 1 on the word list. Variant 1 clears
 * scrollStateSaved and calls loadMore when the list is near its end. Both do nothing if the
 * fragment's binding or the state's generation has changed since the task was made.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;

public final class ScrollRestoreTask implements Runnable {
    public final byte variant;
    public final DictionaryBrowserAdapter adapter;
    public final DictionaryBrowserBinding binding;
    public final DictionaryBrowserFragment fragment;
    public final LinearLayoutManager layoutManager;
    public final DictionaryBrowserUiState state;

    public ScrollRestoreTask(DictionaryBrowserFragment dictionaryBrowserFragment, DictionaryBrowserBinding dictionaryBrowserBinding, DictionaryBrowserUiState dictionaryBrowserUiState, LinearLayoutManager linearLayoutManager, DictionaryBrowserAdapter dictionaryBrowserAdapter, byte variant) {
        this.variant = variant;
        this.fragment = dictionaryBrowserFragment;
        this.binding = dictionaryBrowserBinding;
        this.state = dictionaryBrowserUiState;
        this.layoutManager = linearLayoutManager;
        this.adapter = dictionaryBrowserAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // Restores only for the same binding and generation, with scrollStateSaved set and
                // state.loading false.
                if (this.fragment.binding == this.binding && ((DictionaryBrowserUiState) this.fragment.getViewModel().uiState.getValue()).generation == this.state.generation && this.fragment.scrollStateSaved && !this.state.loading) {
                    Integer num = (Integer) this.fragment.getViewModel().savedState.get("scroll_position");
                    // A missing key counts as 0, so with nothing saved the list scrolls to the
                    // top.
                    int intValue = num != null ? num.intValue() : 0;
                    Integer num2 = (Integer) this.fragment.getViewModel().savedState.get("scroll_offset");
                    this.layoutManager.scrollToPositionWithOffset(intValue, num2 != null ? num2.intValue() : 0);
                    this.fragment.pendingSpinnerIndex = this.state.generation;
                    ((RecyclerView) this.binding.wordList).post(new ScrollRestoreTask(this.fragment, this.binding, this.state, this.layoutManager, this.adapter, (byte) 1));
                    return;
                }
                return;
            default:
                if (this.fragment.binding == this.binding && ((DictionaryBrowserUiState) this.fragment.getViewModel().uiState.getValue()).generation == this.state.generation) {
                    // Cleared whether or not more items load, so variant 0 will not restore this
                    // saved state again.
                    this.fragment.scrollStateSaved = false;
                    // Load more when the last visible item is within 20 of the end.
                    if (this.layoutManager.findLastVisibleItemPosition() >= this.adapter.getItemCount() - 20) {
                        // With 100 items, a last visible position of 80 loads more, while 79 does
                        // not.
                        this.fragment.getViewModel().loadMore();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
