/*
 * Shows one zero-query group's candidates under a search field, with an add button, a per-row menu
 * and drag reordering. onViewCreated first subscribes render to the view model's uiState, then
 * loadItems starts a coroutine whose emissions reach setItems. The search watcher and setItems
 * both replace the shared state with a copy: the watcher keeps the group and its items, and
 * setItems keeps the query. render filters that state into the adapter, which exists only between
 * onCreateView and onDestroyView.
 */
package com.obvino.markdownhelperkeyboard.zeroquery.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.CustomZeroQueryGroupState;
import unnamed.CustomZeroQueryGroupViewModel;
import unnamed.DialogClickHandler;
import unnamed.ItemTouchCallback;
import unnamed.RecordItem;
import unnamed.SettingsBinding;
import unnamed.TextListAdapter;
import unnamed.ZeroQueryCoroutineKt;
import unnamed.ZeroQueryGroupActionListener;

/**
 * The candidates of one zero-query group (the word in the "lookupKey" argument), in their order:
 * narrowed by the search text and reordered by dragging.
 */
public final class CustomZeroQueryGroupFragment extends ListScreenFragment {

    /**
     * Null before onCreateView and after onDestroyView, so render checks it before submitting.
     */
    public TextListAdapter adapter;

    /**
     * The lock and every state read and write below go through this getter, so they rely on it
     * returning the same object on each call.
     */
    public final CustomZeroQueryGroupViewModel getViewModel() {
        return activityFactoryViewModel(CustomZeroQueryGroupViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        addSearchField(root, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // setItems can run from the coroutine started on the IO dispatcher, so both
                // writers hold the view model's lock while they read the state and write a copy;
                // otherwise one could drop the other's change.
                synchronized (getViewModel()) {
                    CustomZeroQueryGroupState state = (CustomZeroQueryGroupState) getViewModel().mutableState.getValue();
                    getViewModel().mutableState.setValue(new CustomZeroQueryGroupState(state.groupId, state.items, text.toString()));
                }
            }
        });
        // Add opens the edit dialog for a new candidate of the group.
        root.addView(button(context, R.string.add_string, v -> showEditDialog(null)));
        RecyclerView list = addList(root);
        // A tapped candidate opens its edit/delete menu on its row (ZeroQueryGroupActionListener kind 1).
        adapter = new TextListAdapter(item -> ((RecordItem) item).candidate, item -> {
            // If the item is no longer in the current list, indexOf gives -1 and no row is found,
            // as also happens for a row scrolled off screen; the menu then anchors to the list
            // itself.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getCurrentList().indexOf(item));
            return new ZeroQueryGroupActionListener(this, (byte) 1).invoke(item, row != null ? row.itemView : list);
        });
        list.setAdapter(adapter);
        // Attaches the drag handling, so rows can be moved to reorder the candidates.
        new ItemTouchHelper(new ItemTouchCallback(this, (byte) 1)).attachToRecyclerView(list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collect(getViewModel().uiState, (value, continuation) -> {
            render((CustomZeroQueryGroupState) value);
            return Unit.INSTANCE;
        });
        Bundle arguments = getArguments();
        // With no arguments or no "lookupKey" entry, the group id is the empty string.
        String groupId = arguments != null ? arguments.getString("lookupKey", "") : "";
        loadItems(groupId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    /**
     * Puts the group's candidates in the state, read on the IO dispatcher and again whenever the
     * table changes (loadCustomEntries), so an edited candidate shows its new text at once.
     */
    private void loadItems(String groupId) {
        CustomZeroQueryGroupViewModel viewModel = getViewModel();
        // The coroutine lives in the view's lifecycle scope, so it ends with the view; this needs
        // the view to exist, which holds when called from onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> ZeroQueryCoroutineKt.loadCustomEntries((value, emitted) -> {
                    setItems(groupId, (List) value);
                    return Unit.INSTANCE;
                }, viewModel, groupId, (Continuation) continuation));
    }

    private void setItems(String groupId, List items) {
        synchronized (getViewModel()) {
            CustomZeroQueryGroupState state = (CustomZeroQueryGroupState) getViewModel().mutableState.getValue();
            // The query typed so far is kept, so a reload doesn't clear the search.
            getViewModel().mutableState.setValue(new CustomZeroQueryGroupState(groupId, items, state.query));
        }
    }

    /** Shows the candidates that hold the search text. */
    private void render(CustomZeroQueryGroupState state) {
        // A state can still arrive after onDestroyView has dropped the adapter.
        if (adapter == null) return;
        ArrayList shown = new ArrayList();
        for (RecordItem item : state.items) {
            // A plain, case-sensitive substring test: an empty query keeps every candidate, and
            // the query "ab" keeps "cab" but not "AB".
            if (item.candidate.contains(state.query)) shown.add(item);
        }
        adapter.submit(shown);
    }

    /** Edits a candidate's text and whether it is on; a null record adds one (DialogClickHandler kind 3 saves it). */
    public final void showEditDialog(RecordItem record) {
        Context context = requireContext();
        LinearLayout content = verticalRoot(context, 16);
        TextInputEditText editText = new TextInputEditText(context);
        SwitchMaterial switchView = new SwitchMaterial(context);
        // A new candidate starts with empty text.
        editText.setText(record != null ? record.candidate : "");
        // A new candidate starts switched on; an existing one shows its own setting.
        switchView.setChecked(record == null || record.enabled);
        content.addView(editText);
        content.addView(switchView);
        SettingsBinding binding = new SettingsBinding();
        binding.editText = editText;
        binding.switchView = switchView;
        // The cancel button has no listener, so it only closes the dialog.
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.edit_text)
                .setView(content)
                .setPositiveButton(R.string.save_string, new DialogClickHandler(binding, record, this, (byte) 3))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }
}
