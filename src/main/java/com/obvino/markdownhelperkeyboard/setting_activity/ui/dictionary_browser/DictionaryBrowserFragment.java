/*
 * Shows a screen for browsing dictionary word lists: a spinner picks the category, a text field
 * holds the search query, and a RecyclerView lists the words, alongside a loading area and a retry
 * button. onCreateView looks up each required child view and bundles them into a binding.
 * onViewCreated fills the spinner from DictionaryCategories, restores the query from the
 * SearchViewModel's UI state, wires the listeners, and launches a coroutine on the view's
 * lifecycle that loads the dictionary into the adapter. onResume reloads when the repository's
 * version for the current category differs from the one shown. The remaining members supply Hilt's
 * fragment context wrapper, layout inflater and component, and the component is created once under
 * a lock.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.StateFlow;

import unnamed.ActionClickListener3;
import unnamed.BrowsableDictionary;
import unnamed.CollectionUtils;
import unnamed.DictionaryBrowserAdapter;
import unnamed.DictionaryBrowserBinding;
import unnamed.DictionaryFragmentInjector;
import unnamed.DictionaryBrowserUiState;
import unnamed.DictionaryCategories;
import unnamed.DictionaryEntry;
import unnamed.DictionaryVersion;
import unnamed.DictionaryScrollListener;
import unnamed.DispatchingTextWatcher;
import unnamed.ItemDiffCallback;
import unnamed.LoadDictionaryCoroutine;
import unnamed.OwnerSupplier;
import unnamed.SearchViewModel;
import unnamed.SelectionListener;
import unnamed.SettingsValueSupplier;
import unnamed.ErrorReporter;
import unnamed.ViewBindings;
import unnamed.ViewModelLazyFactory;
import unnamed.BuildersKt;

/**
 * Browser for the dictionaries bundled with the app. The word list's scroll position is kept in
 * the view model's saved state.
 */
public final class DictionaryBrowserFragment extends Fragment implements GeneratedComponentManager {

    public int pendingSpinnerIndex;
    /**
     * While this is true, onDestroyView and onPause skip saveScrollPosition.
     */
    public boolean scrollStateSaved;

    /**
     * Resolves the SearchViewModel on the first call to getValue, not when the fragment is
     * constructed.
     */
    public final ViewModelLazy viewModelLazy;

    {
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner lookup relies on first use
        // from a single thread, as in the lifecycle callbacks here.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(new OwnerSupplier(this, (byte) 15), (byte) 16));
        KClass classReference = Reflection.getOrCreateKotlinClass(SearchViewModel.class);

        // ViewModelLazy takes the view model class plus producers for the ViewModelStore, the
        // factory and the creation extras. All three producers share the one lazily found owner.
        this.viewModelLazy = new ViewModelLazy(classReference, new SettingsValueSupplier(lazy, (byte) 14), new ViewModelLazyFactory(this, lazy, (byte) 7), new SettingsValueSupplier(lazy, (byte) 15));
        // NO_POSITION is -1, the same value onViewCreated assigns later.
        this.pendingSpinnerIndex = RecyclerView.NO_POSITION;
        this.scrollStateSaved = true;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models known to Hilt receive their
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The first call creates or fetches the view model, so it needs the fragment to be attached.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel)
                viewModelLazy.getValue();
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    public DictionaryBrowserBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dictionary_browser, container, false);
        // missingId is advanced just before each lookup, so when a lookup fails it names the first
        // view not found. For example, with no dictionary_search view the reported ID is
        // dictionary_search.
        int missingId = R.id.dictionary_loading;
        LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(R.id.dictionary_loading, view);
        if (loading != null) {
            missingId = R.id.dictionary_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(R.id.dictionary_progress, view);
            if (progress != null) {
                missingId = R.id.dictionary_retry;
                MaterialButton retry = (MaterialButton) ViewBindings.findChildViewById(R.id.dictionary_retry, view);
                if (retry != null) {
                    missingId = R.id.dictionary_search;
                    TextInputEditText search = (TextInputEditText) ViewBindings.findChildViewById(R.id.dictionary_search, view);
                    if (search != null) {
                        missingId = R.id.dictionary_selector;
                        Spinner selector = (Spinner) ViewBindings.findChildViewById(R.id.dictionary_selector, view);
                        if (selector != null) {
                            missingId = R.id.dictionary_source;
                            TextView source = (TextView) ViewBindings.findChildViewById(R.id.dictionary_source, view);
                            if (source != null) {
                                missingId = R.id.dictionary_status;
                                TextView status = (TextView) ViewBindings.findChildViewById(R.id.dictionary_status, view);
                                if (status != null) {
                                    missingId = R.id.dictionary_words;
                                    RecyclerView words = (RecyclerView) ViewBindings.findChildViewById(R.id.dictionary_words, view);
                                    if (words != null) {
                                        // The layout's root must be a LinearLayout, because the
                                        // binding holds it with that type.
                                        LinearLayout root = (LinearLayout) view;
                                        this.binding = new DictionaryBrowserBinding(root, loading, progress, retry,
                                                search, selector, source, status, words);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message, and null is
        // returned afterwards.
        ErrorReporter.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The scroll position is read through the binding, so it must be saved before the binding
        // is cleared below.
        if (!this.scrollStateSaved) this.saveScrollPosition();
        DictionaryBrowserBinding binding = this.binding;
        // Clearing the adapter lets the list drop its item views and its link to the adapter;
        // onViewCreated installs a new adapter each time.
        if (binding != null) ((RecyclerView) binding.wordList).setAdapter(null);
        // The fragment can outlive its view, so the binding is dropped to stop it keeping the
        // destroyed views.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (!this.scrollStateSaved) this.saveScrollPosition();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SearchViewModel viewModel = this.getViewModel();
        StateFlow uiState = viewModel.uiState;
        DictionaryVersion selected = ((DictionaryBrowserUiState) uiState.getValue()).version;
        // A null version, meaning nothing has been loaded yet, skips the check. Only a version
        // that differs from the repository's current one for the shown category leads to a scroll
        // reset and a reload.
        if (selected != null && !selected.equals(viewModel.repository.versionOf(((DictionaryBrowserUiState) uiState.getValue()).category))) {
            viewModel.resetScroll();
            SearchViewModel.reload$default(viewModel, 0, 3);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        DictionaryBrowserBinding binding = this.binding;
        // The binding is created in onCreateView, so it must exist by the time this runs.
        if (binding == null) {
            ErrorReporter.throwIllegalState("Required value was null.");
            return;
        }

        TextInputEditText searchInput = (TextInputEditText) binding.searchInput;
        RecyclerView wordList = (RecyclerView) binding.wordList;

        Spinner selector = (Spinner) binding.selector;
        ArrayList categories = DictionaryCategories.categories;

        Context context = this.requireContext();
        // The list is sized to the category count, and names follow the same order as categories,
        // so spinner positions equal indices into that list.
        ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(categories, 10));
        Iterator iterator = categories.iterator();
        while (iterator.hasNext())
            names.add(getString(((BrowsableDictionary) iterator.next()).nameRes));
        selector.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, names));
        Iterator categoryIterator = categories.iterator();
        // Linear search for the view model's current category, compared by identity. If nothing
        // matches, selectedIndex ends as -1.
        int selectedIndex = 0;
        while (true) {
            if (!categoryIterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (((BrowsableDictionary) categoryIterator.next()).category
                    == ((DictionaryBrowserUiState) this.getViewModel().uiState.getValue()).category)
                break;
            ++selectedIndex;
        }
        selector.setSelection(selectedIndex);
        // The listener receives the same categories list the spinner names were built from.
        selector.setOnItemSelectedListener(new SelectionListener(this, categories, (byte) 2));
        // The query is restored before the text watcher is added, so this setText never reaches
        // the watcher.
        searchInput.setText(((DictionaryBrowserUiState) this.getViewModel().uiState.getValue()).query);
        searchInput.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 3));
        ((MaterialButton) binding.retryButton).setOnClickListener(new ActionClickListener3(this, (byte) 8));
        // A new adapter is made on every view creation and is passed to both the scroll listener
        // and the loading coroutine below.
        DictionaryBrowserAdapter adapter = new DictionaryBrowserAdapter(new ItemDiffCallback((byte) 16));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.requireContext());
        wordList.setLayoutManager(linearLayoutManager);
        wordList.setAdapter(adapter);
        // These fields are reset each time a view is created, matching the values set at
        // construction.
        this.pendingSpinnerIndex = -1;
        this.scrollStateSaved = true;
        // The listener receives the same layout manager and adapter that the list uses.
        wordList.addOnScrollListener(new DictionaryScrollListener(this, linearLayoutManager, adapter));
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed. It receives the binding, adapter and layout manager that it updates.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), null, null,
                new LoadDictionaryCoroutine(this, binding, adapter, linearLayoutManager, null, (byte) 1), 3);
    }

    /**
     * Stores the first visible item and how far its top sits from the list's top padding, which is
     * the pair that LinearLayoutManager.scrollToPositionWithOffset takes. Example: item 40 with
     * its top 30 px above a padding of 0 saves position 40 and offset -30. Nothing is saved when
     * there is no binding, no LinearLayoutManager, or no visible item (position -1).
     */
    public final void saveScrollPosition() {
        DictionaryBrowserBinding binding = this.binding;

        RecyclerView.LayoutManager layoutManager;
        if (binding != null) layoutManager = ((RecyclerView) binding.wordList).getLayoutManager();
        else layoutManager = null;

        LinearLayoutManager manager;
        if (layoutManager instanceof LinearLayoutManager) manager = (LinearLayoutManager) layoutManager;
        else manager = null;

        if (manager != null) {
            int position = manager.findFirstVisibleItemPosition();
            if (position >= 0) {
                SearchViewModel viewModel = this.getViewModel();
                View view = manager.findViewByPosition(position);
                // If the item's view is not found, its top counts as 0, so only the padding is
                // subtracted.
                int offset = ((view != null) ? view.getTop() : 0) - manager.getPaddingTop();

                SavedStateHandle savedState = viewModel.savedState;

                if (position < 0) {
                    position = 0;
                }
                savedState.set("scroll_position", position);
                savedState.set("scroll_offset", offset);
            }

        }
    }

    /**
     * Creates the Hilt context wrapper around the base context once, and later calls keep the
     * existing one.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether Hilt's getContext fix is disabled; getContext reads this flag after
            // the fragment detaches.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextReady = false;

    /**
     * After detach, super.getContext() is null. The result is then null unless contextReady is
     * set, in which case the wrapper kept from the earlier attach is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null
                && !this.contextReady) return null;
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment kept across activities would find its old wrapper tied to a different
        // activity, and this check then fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // The flag ensures the injection step runs once, even though both onAttach methods perform it.
        if (!this.injected) {
            this.injected = true;
            ((DictionaryFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((DictionaryFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses the Hilt wrapper as its context, so views inflated through it see the
        // fragment's Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists. The
        // second check under the lock ensures that only one manager is created if two threads
        // race.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Serves only as the monitor for generatedComponent, and is initialized with the instance
     * before any callback can run.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Null until ensureContext first runs, and nothing in this class resets it.
     */
    public ContextWrapper contextWrapper;
}
