package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;

public final class DictionaryScrollListener extends RecyclerView.OnScrollListener {
    public final DictionaryBrowserFragment fragment;
    public final LinearLayoutManager layoutManager;
    public final DictionaryBrowserAdapter adapter;

    public DictionaryScrollListener(DictionaryBrowserFragment dictionaryBrowserFragment, LinearLayoutManager linearLayoutManager, DictionaryBrowserAdapter dictionaryBrowserAdapter) {
        this.fragment = dictionaryBrowserFragment;
        this.layoutManager = linearLayoutManager;
        this.adapter = dictionaryBrowserAdapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        DictionaryBrowserFragment dictionaryBrowserFragment = this.fragment;
        // The position is saved on every scroll until the fragment's scrollStateSaved flag is set.
        if (!dictionaryBrowserFragment.scrollStateSaved) {
            dictionaryBrowserFragment.saveScrollPosition();
        }
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // Asks for the next page once the last visible position is within 20 of the item count, e.g. from 80 on with
        // 100 items. With fewer than 20 items the threshold is negative. Every scroll past the
        // threshold calls loadMore again.
        if (linearLayoutManager.findLastVisibleItemPosition() >= this.adapter.getItemCount() - 20) {
            dictionaryBrowserFragment.getViewModel().loadMore();
        }
    }
}
