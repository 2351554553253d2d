/*
 * Shows a bottom sheet that lists setting entries the user can still add, with a search box, and
 * narrows the list by touch-effect mode, category and query. onCreateView looks up the required
 * views, builds the binding and returns the root wrapped by a PreferenceStateFlow whose callback
 * is loadCandidates. onViewCreated restores selectedKeys and then starts loadCandidates, which
 * launches a coroutine on the view lifecycle. refreshList reads candidates, selectedKeys,
 * modeFilter and the search text, and submits the result to listAdapter. onDestroyView clears
 * candidateAdapter, loadJob and binding, so refreshList needs a live view and loadCandidates does
 * nothing after teardown.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Job;
import java.util.Collections;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

public final class AddFrequentSettingsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Holds the looked-up views; it is null after onDestroyView, and every method that reads it
     * calls getClass() on it first.
     */
    public DictionaryRepository binding;
    /**
     * Must be assigned before filterCandidates or refreshList runs; otherwise
     * throwUninitialized("candidates") is called.
     */
    public List candidates;
    public ListAdapter listAdapter;
    public PreferenceStateFlow candidateAdapter;
    /**
     * A null value turns category filtering off in refreshList.
     */
    public SettingsCategory modeFilter;
    /**
     * Keys that refreshList leaves out of the list. A LinkedHashSet keeps insertion order, and
     * onSaveInstanceState saves it under "arg_selected_keys".
     */
    public Set selectedKeys = new LinkedHashSet();
    public Map extras = Collections.EMPTY_MAP;
    /**
     * Lets loadCandidates skip starting a second load while the previous one is still active.
     */
    public Job loadJob;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException if inflater is null.
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_frequent_settings_add_bottom_sheet, container, false);
        // idx always holds the ID being looked up, so if a lookup returns null the failure at the
        // end names that view. For example, a missing recycler view leaves idx at the recycler
        // view's ID.
        int idx = R.id.frequent_settings_add_category_chip_group;
        ChipGroup chipGroup = (ChipGroup)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_category_chip_group, view);
        if (chipGroup != null) {
            // Assumes the layout's root view is a LinearLayout; any other root type causes a
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout)view;
            idx = R.id.frequent_settings_add_empty_text;
            TextView emptyText = (TextView)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_empty_text, view);
            if (emptyText != null) {
                idx = R.id.frequent_settings_add_recycler_view;
                RecyclerView recyclerView = (RecyclerView)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_recycler_view, view);
                if (recyclerView != null) {
                    idx = R.id.frequent_settings_add_search_input;
                    TextInputEditText searchEditText = (TextInputEditText)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_search_input, view);
                    if (searchEditText != null) {
                        idx = R.id.frequent_settings_add_search_input_layout;
                        TextInputLayout searchInputLayout = (TextInputLayout)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_search_input_layout, view);
                        if (searchInputLayout != null) {
                            idx = R.id.frequent_settings_add_title;
                            TextView title = (TextView)StringFormat.findViewByIdRecursive(R.id.frequent_settings_add_title, view);
                            if (title != null) {
                                // The title and search layout are only checked for presence and
                                // are not stored in the binding.
                                DictionaryRepository binding = new DictionaryRepository(linearLayout, chipGroup, emptyText, recyclerView, searchEditText);
                                this.binding = binding;
                                // The FunctionRef hands the adapter a way to call loadCandidates
                                // again. The view this method returns comes from
                                // adapter.wrap(root), not the root itself.
                                PreferenceStateFlow adapter = new PreferenceStateFlow(requireContext(), new FunctionRef(0, this, AddFrequentSettingsBottomSheet.class, "loadCandidates", "loadCandidates()V", 0, (byte) 16), true);
                                this.candidateAdapter = adapter;
                                DictionaryRepository currentBinding = this.binding;
                                currentBinding.getClass();
                                LinearLayout root = (LinearLayout)currentBinding.root;
                                root.getClass();
                                return adapter.wrap(root);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the six lookups returns null. The message uses the resource
        // name of idx, and null is returned after ErrorReporter.fail.
        String resourceName = view.getResources().getResourceName(idx);
        ErrorReporter.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Once candidateAdapter is null, later loadCandidates calls start nothing.
        this.candidateAdapter = null;
        this.loadJob = null;

        DictionaryRepository currentBinding = this.binding;
        currentBinding.getClass();
        RecyclerView recyclerView = (RecyclerView)currentBinding.recyclerView;
        // Detaches the list adapter from the RecyclerView before the binding is dropped.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onViewCreated reads first, so the current selection outlives
        // recreation of the fragment.
        outState.putStringArrayList("arg_selected_keys", new ArrayList(this.selectedKeys));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        BottomSheetDialog appDialog;
        if (dialog instanceof BottomSheetDialog) {
            appDialog = (BottomSheetDialog)dialog;
        } else {
            appDialog = null;
        }

        if (appDialog != null) {
            View sheet;
            FrameLayout frame = (FrameLayout)appDialog.findViewById(R.id.design_bottom_sheet);
            if (frame != null) {
                sheet = frame;
            } else {
                sheet = null;
            }

            if (sheet != null) {
                // The sheet takes 88% of the display height in pixels. For example, heightPixels
                // 2400 gives (int)(2400 × 0.88) = 2112.
                int height = (int)((float)(int)(this.getResources().getDisplayMetrics().heightPixels) * 0.88F);
                ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                // The layout height and the peek height get the same value, and collapsing is
                // skipped. State 3 is STATE_EXPANDED in the Material BottomSheetBehavior, so the
                // sheet opens at that full height.
                layoutParams.height = height;
                sheet.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setPeekHeight(height);
                behavior.setState(3);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        Set keys;
        Bundle arguments;
        ArrayList storedKeys;
        // Precedence for selectedKeys: saved state first, then fragment arguments, then a new
        // empty set. A key that is present but holds a null list falls through to the next source.
        resolveKeys: {
            if (savedInstanceState != null) {
                storedKeys = savedInstanceState.getStringArrayList("arg_selected_keys");
                if (storedKeys != null) {
                    // Turning the list into a set collapses duplicate keys.
                    keys = CollectionUtils.toMutableSet(storedKeys);
                    break resolveKeys;
                }
            }
            arguments = this.getArguments();
            if (arguments != null) {
                storedKeys = arguments.getStringArrayList("arg_selected_keys");
                if (storedKeys != null) {
                    keys = CollectionUtils.toMutableSet(storedKeys);
                    break resolveKeys;
                }
            }
            Set set = new LinkedHashSet<>();
            keys = set;
        }

        // selectedKeys is assigned before any load starts.
        this.selectedKeys = keys;
        this.loadCandidates();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        return new BottomSheetDialog(context, this.getTheme());
    }

    public final void loadCandidates() {
        Job currentJob = this.loadJob;

        // Starts a load only when there is no job or the previous job has finished, so repeated
        // calls during a load are ignored.
        if (currentJob == null || !currentJob.isActive()) {
            Context context = this.requireContext();
            PreferenceStateFlow adapter = this.candidateAdapter;

            // Nothing loads once onDestroyView() has cleared candidateAdapter.
            if (adapter != null) {
                // The coroutine runs in the view lifecycle's scope, so it is cancelled when that
                // lifecycle is destroyed.
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                this.loadJob = BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), null, null, new SuspendTask(adapter, this, context, null, (byte) 18), 3);
            }
        }
    }

    public final void refreshList() {
        // The first pass keeps mode-matching candidates; the loop below then drops entries whose
        // key is already in selectedKeys.
        ArrayList filteredCandidates = this.filterCandidates();
        int recyclerVisibility = 0;
        ArrayList unselectedCandidates = new ArrayList<>();
        Iterator iterator = filteredCandidates.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            SearchEntry entry = (SearchEntry)element;
            if (this.selectedKeys.contains(entry.key)) {
                continue;
            }
            unselectedCandidates.add(element);
        }

        Context context  = this.requireContext();
        SettingsCategory category = this.modeFilter;
        DictionaryRepository currentBinding = this.binding;
        currentBinding.getClass();
        Editable searchText = ((TextInputEditText)currentBinding.searchInput).getText();
        String query;
        if (searchText != null) {
            query = searchText.toString();
        } else {
            query = null;
        }

        // A missing Editable is searched as the empty string.
        if (query == null) {
            query = "";
        }

        ArrayList categoryFiltered = new ArrayList<>();
        iterator = unselectedCandidates.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            SearchEntry entry = (SearchEntry)element;
            // With a non-null modeFilter, only entries whose ObjectEquality.categoryOf equals it
            // are kept.
            if (category != null && ObjectEquality.categoryOf(entry) != category) {
                continue;
            }
            categoryFiltered.add(element);
        }

        QueryTokens tokens = PreferenceSearchIndex.tokenizeQuery(query);
        // An empty token list, for example from a blank query, gives a full list sorted by the
        // comparator chain. Any tokens switch to PreferenceSearchIndex.rankMatches, which decides
        // both which entries match and their order.
        List filter = tokens.tokens.isEmpty()
                ? CollectionUtils.sortedWith(
                categoryFiltered,
                new ChainedComparator(
                        new ChainedComparator(
                                new ContextComparator(
                                        new KeyComparator((byte) 10),
                                        context
                                ),
                                (byte) 28
                        ),
                        (byte) 29
                )
        )
                : PreferenceSearchIndex.rankMatches(context, categoryFiltered, tokens);

        DictionaryRepository viewBinding = this.binding;
        viewBinding.getClass();
        TextView emptyText = (TextView)viewBinding.emptyText;
        int emptyVisibility;
        // An empty result shows the empty text (visibility 0) and hides the RecyclerView (8);
        // otherwise the reverse.
        if (filter.isEmpty()) {
            emptyVisibility = 0;
        } else {
            emptyVisibility = 8;
        }

        emptyText.setVisibility(emptyVisibility);
        viewBinding = this.binding;
        viewBinding.getClass();
        RecyclerView recyclerView = (RecyclerView)viewBinding.recyclerView;
        if (filter.isEmpty()) {
            recyclerVisibility = 8;
        }

        recyclerView.setVisibility(recyclerVisibility);
        ListAdapter adapter = this.listAdapter;
        // listAdapter must be assigned before refreshList runs; throwUninitialized("adapter") is
        // called if it is not.
        if (adapter == null) {
            ObjectEquality.throwUninitialized("adapter");
            throw null;
        }

        adapter.submitList(filter);
    }
    public final ArrayList filterCandidates() {
        PreferenceStore store = PreferenceStore.INSTANCE;
        // The touch-effect mode is read once per call and applied to every candidate.
        String touchEffect = PreferenceStore.getTouchEffectMode();
        Iterable candidateList = this.candidates;
        if (candidateList == null) {
            ObjectEquality.throwUninitialized("candidates");
            throw null;
        }

        ArrayList result = new ArrayList();

        for(Object candidate : candidateList) {
            SearchEntry entry = (SearchEntry)candidate;
            entry.getClass();
            String key = entry.key;
            boolean modeMatch = true;
            String normalizedEffect = ModeResolver.normalize(touchEffect);
            // Only two keys depend on the mode: the liquid ink density entry stays only when the
            // normalized mode is "liquid_ink", and the aurora entry only when it is "aurora_ink".
            // All other keys always pass. For example, mode "aurora_ink" drops the liquid ink
            // entry.
            if (key.equals("keyboard_touch_effect_liquid_ink_density_preference")) {
                modeMatch = ModeResolver.normalize(normalizedEffect).equals("liquid_ink");
            } else if (key.equals("keyboard_touch_effect_aurora_ink_density_preference")) {
                modeMatch = ModeResolver.normalize(normalizedEffect).equals("aurora_ink");
            }

            if (modeMatch) {
                result.add(candidate);
            }
        }

        return result;
    }
}
