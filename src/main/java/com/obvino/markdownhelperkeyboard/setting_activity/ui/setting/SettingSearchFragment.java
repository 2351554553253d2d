/*
 * Builds the search screen in code and drives it through two coroutine steps. onViewCreated calls
 * loadResults, which launches a SuspendTaskLambda to load the searchable entries for the current
 * HomeTabMode. Each edit of the query field then calls applySearch, which launches a second
 * SuspendTaskLambda with the query and the loaded entries. openSearchEntry navigates to an entry's
 * destination with the key to highlight. The view fields are cleared in onDestroyView, after which
 * applySearch returns early.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import unnamed.HomeTabMode;
import unnamed.PreferenceStateFlow;
import unnamed.SuspendTaskLambda;
import unnamed.UiTaskRunner;
import unnamed.KeyboardActionHandler;
import unnamed.SearchAdapter;
import unnamed.SearchEntry;
import unnamed.SettingSearchTask;
import unnamed.SettingsBinding;
import unnamed.PreferenceStore;
import unnamed.SettingsRepository;
import unnamed.TypefaceProvider;

/** Searches the settings: a query field, a result count, and the matching entries; a click opens the entry's screen. */
public final class SettingSearchFragment extends ListScreenFragment {

    public SettingsBinding binding;
    public SearchAdapter searchAdapter;
    /** Handles clicks on entries that can be edited in place (KeyboardActionHandler kind 24). */
    public SettingsRepository settingCardEditorController;
    /** Runs one search at a time. */
    public PreferenceStateFlow searchExecutor;
    /** The searchable entries, filled by showSearchResultsTask. */
    public List searchResults;
    public TextInputEditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new SettingsBinding();
        binding.root = root;
        // Every text change, including clearing the field, runs the search again with the whole
        // text.
        searchInput = addSearchField(root, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                onQueryChanged(text.toString());
            }
        });
        binding.searchInput = searchInput;
        TextView count = new TextView(context);
        // Hidden until showResultCount first sets a count.
        count.setVisibility(View.GONE);
        root.addView(count);
        binding.resultCountText = count;
        TextView empty = new TextView(context);
        empty.setText(R.string.setting_search_initial_empty);
        root.addView(empty);
        binding.emptyText = empty;
        RecyclerView list = addList(root);
        binding.resultsList = list;
        // Clicks on an entry go through KeyboardActionHandler, which names this fragment's
        // onSearchEntryClick.
        searchAdapter = new SearchAdapter(new KeyboardActionHandler(1, this, SettingSearchFragment.class, "onSearchEntryClick", "onSearchEntryClick(Lunnamed/SearchEntry;)V", 0, (byte) 24));
        // searchExecutor gets loadResults as its callback, so it can start a reload itself. The
        // view returned below is its wrapper around root, not root.
        searchExecutor = new PreferenceStateFlow(context, () -> {
            loadResults();
            return Unit.INSTANCE;
        }, false);
        return searchExecutor.wrap(root);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing created the card editor (SettingsRepository kind 9) that KeyboardActionHandler kind 24 hands each click.
        settingCardEditorController = new SettingsRepository(requireContext(), PreferenceStore.INSTANCE);
        // The adapter receives the editor here, after onCreateView has made the adapter, so the
        // editor is in place before the first load.
        searchAdapter.cardEditor = settingCardEditorController;
        loadResults();
    }

    /** Loads the searchable entries of the fragment's scope and shows those matching the query (SuspendTaskLambda kind 11). */
    private void loadResults() {
        // UiTaskRunner kind 6 yields the HomeTabMode that the load task receives.
        HomeTabMode mode = (HomeTabMode) new UiTaskRunner(this, (byte) 6).invoke();
        // Launched in the view lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SuspendTaskLambda(searchExecutor, this, requireContext(), mode, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After these are cleared, applySearch returns early for any late text change.
        binding = null;
        searchInput = null;
        searchExecutor = null;
    }

    public final void onQueryChanged(String query) {
        applySearch(query);
    }

    /** Shows the entries matching query. */
    public final void applySearch(String query) {
        // Nothing is searched before the entries are loaded or after the view is gone.
        if (searchResults == null || binding == null) return;
        if (searchAdapter != null) {
            ((RecyclerView) binding.resultsList).setAdapter(searchAdapter);
        }
        // The list is captured before the launch, so the running search keeps these entries even
        // if searchResults is replaced.
        List entries = searchResults;
        Context context = requireContext();
        // SuspendTaskLambda kind 12: the search runs under the loading overlay.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SuspendTaskLambda(this, query, entries, context, null, (byte) 12));
    }

    public final void clearSearch() {
        // Setting empty text fires afterTextChanged, so the search runs again with an empty query.
        if (searchInput != null) searchInput.setText("");
    }

    public final void showEmptyMessage(String message) {
        // Needs binding, so it only works while the view exists. The result list is hidden
        // whenever the message shows.
        TextView empty = (TextView) binding.emptyText;
        empty.setText(message);
        empty.setVisibility(View.VISIBLE);
        ((RecyclerView) binding.resultsList).setVisibility(View.GONE);
    }

    public final void showResultCount(int count) {
        TextView text = (TextView) binding.resultCountText;
        text.setText(getString(R.string.setting_search_result_count, count));
        text.setVisibility(View.VISIBLE);
    }

    /** Opens the entry's screen, asking it to highlight the entry's preference. */
    public final void openSearchEntry(SearchEntry entry) {
        Bundle args = new Bundle();
        // Falls back to the entry's key when it has no separate highlight key; for example, key
        // pen_size with a null highlightKey sends pen_size.
        args.putString("highlightPreferenceKey", entry.highlightKey != null ? entry.highlightKey : entry.key);
        TypefaceProvider.navigateSafely(this, entry.destinationId, args);
    }
}
