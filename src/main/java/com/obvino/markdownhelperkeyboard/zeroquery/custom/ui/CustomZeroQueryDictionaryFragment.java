/*
 * Builds the dictionary screen in code: a search field, a sort spinner, a filter toggle group, a
 * count, an empty message, the group list and action buttons. Search text goes into the view
 * model's searchQuery, and onViewCreated collects uiState and messages and starts loading the
 * groups on the IO dispatcher. Opening a group, whether from an existing group or from a newly
 * typed word, goes through openGroup, which navigates to the group screen with a "lookupKey"
 * argument. Import launches a document picker, and delete-all asks for confirmation first.
 */
package com.obvino.markdownhelperkeyboard.zeroquery.custom.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.ActionClickListener3;
import unnamed.CheckedChangeHandler;
import unnamed.CustomZeroQueryDictionaryViewModel;
import unnamed.CustomZeroQueryGroup;
import unnamed.CustomZeroQueryLambda;
import unnamed.DiffListAdapter;
import unnamed.DictionaryProvider;
import unnamed.DictionaryRepository;
import unnamed.ImportDialogClickListener;
import unnamed.SettingsBinding;
import unnamed.SpinnerSelectionListener;
import unnamed.SwitchFunction;
import unnamed.SwitchingClickListener;
import unnamed.TextListAdapter;
import unnamed.TypefaceProvider;
import unnamed.ZeroQueryCoroutineKt;
import unnamed.ZeroQueryCountCollector;
import unnamed.ZeroQueryImportListener;

/**
 * The custom zero-query dictionary: the words after which chosen candidates are offered, as groups
 * that can be searched, sorted and filtered; a group opens its candidates. Entries are imported
 * from a JSON file or all deleted.
 */
public final class CustomZeroQueryDictionaryFragment extends ListScreenFragment {

    /**
     * Filled in onCreateView and cleared in onDestroyView.
     */
    public SettingsBinding binding;
    /**
     * Holds the TextListAdapter; the long-press handler reads its current list to find the pressed
     * row.
     */
    public DiffListAdapter adapter;
    public final Gson gson = new Gson();
    /** The file picked for import, kept while the user chooses how to merge it. */
    public Uri pendingImportUri;
    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. The picked result goes to ZeroQueryImportListener
     * kind 1.
     */
    private final ActivityResultLauncher importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ZeroQueryImportListener(this, (byte) 1));

    public final CustomZeroQueryDictionaryViewModel getViewModel() {
        return activityFactoryViewModel(CustomZeroQueryDictionaryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new SettingsBinding();
        binding.root = root;
        binding.searchInput = addSearchField(root, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Each edit writes the whole untrimmed text to searchQuery.
                getViewModel().searchQuery.setValue(text.toString());
            }
        });
        Spinner sort = new Spinner(context);
        sort.setAdapter(ArrayAdapter.createFromResource(context, R.array.custom_zero_query_sort_entries, android.R.layout.simple_spinner_dropdown_item));
        sort.setOnItemSelectedListener(new SpinnerSelectionListener(this, (byte) 0));
        root.addView(sort);
        MaterialButtonToggleGroup filters = new MaterialButtonToggleGroup(context);
        filters.setSingleSelection(true);
        // Only the enabled and disabled buttons have fixed resource ids; the "all" button gets a
        // generated one.
        filters.addView(filterButton(context, View.generateViewId(), R.string.all_string));
        filters.addView(filterButton(context, R.id.button_custom_zero_query_filter_enabled, R.string.enabled_string));
        filters.addView(filterButton(context, R.id.button_custom_zero_query_filter_disabled, R.string.disabled_string));
        // Reacts to the filter buttons being checked (CheckedChangeHandler kind 0).
        filters.addOnButtonCheckedListener(new CheckedChangeHandler(this, (byte) 0));
        root.addView(filters);
        binding.filterGroup = filters;
        TextView count = new TextView(context);
        root.addView(count);
        binding.countView = count;
        TextView empty = new TextView(context);
        empty.setText(R.string.custom_zero_query_empty);
        root.addView(empty);
        binding.emptyView = empty;
        RecyclerView list = addList(root);
        CustomZeroQueryLambda open = new CustomZeroQueryLambda(this, (byte) 0);
        // A long-pressed group opens its menu on its row: add a candidate, open, delete (SwitchFunction kind 3).
        adapter = new TextListAdapter(item -> ((CustomZeroQueryGroup) item).displayKey, open, item -> {
            // Looks up the pressed item's position in the current list. When no row holder is
            // bound there, the menu is anchored to the list itself.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getCurrentList().indexOf(item));
            return new SwitchFunction(this, (byte) 3).invoke(item, row != null ? row.itemView : list);
        });
        list.setAdapter(adapter);
        binding.listView = list;
        LinearLayout buttons = new LinearLayout(context);
        MaterialButton add = button(context, R.string.add_string, new ActionClickListener3(this, (byte) 6));
        buttons.addView(add);
        binding.addButton = add;
        // Opens the system document picker for JSON files; the chosen file comes back through the
        // import launcher.
        buttons.addView(button(context, R.string.import_title, v -> importLauncher.launch(documentIntent(Intent.ACTION_OPEN_DOCUMENT, "application/json", null))));
        // The deletion itself is done by ImportDialogClickListener kind 1, which is given to the
        // confirmation prompt.
        buttons.addView(button(context, R.string.custom_zero_query_delete_all, v -> confirmDelete(R.string.custom_zero_query_delete_all, new ImportDialogClickListener(this, (byte) 1))));
        root.addView(buttons);
        return root;
    }

    private static MaterialButton filterButton(Context context, int id, int text) {
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        button.setId(id);
        button.setText(text);
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two collectors differ only in kind: 0 takes uiState and 1 takes the messages.
        collect(getViewModel().uiState, new ZeroQueryCountCollector(this, (byte) 0));
        collect(getViewModel()._messages, new ZeroQueryCountCollector(this, (byte) 1));
        CustomZeroQueryDictionaryViewModel viewModel = getViewModel();
        // Loads the groups off the main thread in the view lifecycle scope, once for each view
        // creation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> ZeroQueryCoroutineKt.loadCustomGroups(viewModel, (Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        adapter = null;
    }

    /** Asks for a new word (submitted as SwitchingClickListener kind 4 submits it); its group's screen takes its first candidates. */
    public final void showEntryDialog(CustomZeroQueryGroup group) {
        // An existing group opens at once, without the word dialog.
        if (group != null) {
            openGroup(group.lookupKey);
            return;
        }
        TextInputEditText field = new TextInputEditText(requireContext());
        // Built with no provider; here it only carries the input field to the submit handler.
        DictionaryRepository entry = new DictionaryRepository((DictionaryProvider) null);
        entry.inputField = field;
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.add_string)
                .setView(field)
                .setPositiveButton(R.string.save_string, (dialog, which) -> new SwitchingClickListener(this, entry, (byte) 4).onClick(field))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    /** Opens the group's screen, where candidates are added. */
    public final void showAddCandidateDialog(CustomZeroQueryGroup group) {
        openGroup(group.lookupKey);
    }

    public final void onGroupAction(CustomZeroQueryGroup group) {
        showAddCandidateDialog(group);
    }

    /** The typed word of the entry field opens its group's screen; a blank word opens nothing. */
    public final void submitEntry(DictionaryRepository binding) {
        CharSequence text = ((android.widget.TextView) binding.inputField).getText();
        // A null text becomes empty and the rest is trimmed. For example, "  cat " opens "cat",
        // while "   " opens nothing.
        String word = text == null ? "" : text.toString().trim();
        if (!word.isEmpty()) {
            openGroup(word);
        }
    }

    /** An entry picked from the entry popup is submitted as if typed. */
    public final void onEntrySelected(DictionaryRepository binding) {
        submitEntry(binding);
    }

    private void openGroup(String lookupKey) {
        Bundle args = new Bundle();
        // The group screen reads its group from this "lookupKey" argument; the navigation goes
        // through TypefaceProvider.navigateSafely.
        args.putString("lookupKey", lookupKey);
        TypefaceProvider.navigateSafely(this, R.id.customZeroQueryGroupFragment, args);
    }
}
