/*
 * Builds the candidate-order screen in code and connects it to the activity-level
 * TextMacroEditorViewModel. onCreateView stacks these views from top to bottom: a reading field,
 * two scope radios, a description, a progress bar, an empty text, the draggable candidate list,
 * three buttons and the saved-order list. It keeps each view that later handlers need in binding,
 * and keeps the adapters and ItemTouchHelper in fields. The radios write straight into the view
 * model's mutableState. onViewCreated starts CandidateOrderOverrideLoader on the view lifecycle
 * scope, so its coroutine is cancelled with the view. onDestroyView sets every view-bound field to
 * null.
 */
package com.obvino.markdownhelperkeyboard.candidate_order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.CandidateOrderAction;
import unnamed.CandidateOrderClickListener;
import unnamed.CandidateOrderDragCallback;
import unnamed.CandidateOrderEvent;
import unnamed.CandidateOrderItem;
import unnamed.CandidateOrderOverrideLoader;
import unnamed.CandidateOrderRowBinding;
import unnamed.CandidateOrderScope;
import unnamed.CandidateOrderUiState;
import unnamed.DispatchingTextWatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.OrderListAdapter;
import unnamed.SavedCandidateOrder;
import unnamed.SwitchFunction;
import unnamed.TextListAdapter;
import unnamed.TextMacroEditorViewModel;

/**
 * Saves the order of the candidates for one input: type the reading, drag the candidates into
 * order and save it; the saved orders are listed below, a tapped one can be deleted, a long-pressed one is loaded
 * back for editing, and all can be deleted.
 */
public final class CandidateOrderOverrideFragment extends ListScreenFragment {

    /**
     * Holds the views that later handlers read or change; it is non-null only between onCreateView
     * and onDestroyView.
     */
    public CandidateOrderRowBinding binding;
    public OrderListAdapter adapter;
    public TextListAdapter savedOrderAdapter;
    /**
     * Lets the rows of the candidate list be dragged; it is attached to that list only, not to the
     * saved list.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Looked up through activityFactoryViewModel on every call; the result is never stored in a
     * field.
     */
    public final TextMacroEditorViewModel getViewModel() {
        return activityFactoryViewModel(TextMacroEditorViewModel.class);
    }

    /**
     * Only delegates to getViewModel.
     */
    public final TextMacroEditorViewModel viewModel() {
        return getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new CandidateOrderRowBinding();
        TextInputEditText input = new TextInputEditText(context);
        // Keeps the reading on one line, so Enter does not put a newline into it.
        input.setSingleLine(true);
        input.setHint(R.string.candidate_order_override_reading_hint);
        input.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 0));
        root.addView(input);
        binding.candidateInput = input;
        RadioGroup scopes = new RadioGroup(context);
        scopes.setOrientation(RadioGroup.HORIZONTAL);
        // radio gives each button a fixed resource id, which is the id that the checked-change
        // listener below compares against.
        scopes.addView(radio(context, R.id.radio_candidate_order_scope_exact, R.string.candidate_order_scope_exact));
        scopes.addView(radio(context, R.id.radio_candidate_order_scope_lexical, R.string.candidate_order_scope_lexical));
        // the picked scope is the one that Save stores the order under (Guess: the first commit shows only the radios
        // following the state's scope, UiUpdateCollector)
        scopes.setOnCheckedChangeListener((group, id) -> {
            // Any id other than the lexical radio maps to EXACT_INPUT. That includes -1, which
            // RadioGroup passes when the check is cleared.
            CandidateOrderScope scope = id == R.id.radio_candidate_order_scope_lexical ? CandidateOrderScope.LEXICAL : CandidateOrderScope.EXACT_INPUT;
            MutableStateFlow state = getViewModel().mutableState;
            Object value;
            // compareAndSet replaces the state only if it still holds the value just read. If
            // another writer changed it in between, the loop reads again and retries, so no
            // concurrent update is lost. The loop body is empty because all the work is in the
            // condition.
            while (!state.compareAndSet(value = state.getValue(), CandidateOrderUiState.copyWith((CandidateOrderUiState) value, null, scope, null, null, false, null, 61))) {
            }
        });
        root.addView(scopes);
        binding.scopeGroup = scopes;
        // text both creates a view and adds it to root, so the order of these calls is the order
        // on screen.
        binding.scopeDescription = text(root);
        binding.loadingProgress = new ProgressBar(context);
        root.addView(binding.loadingProgress);
        binding.emptyText = text(root);
        RecyclerView candidates = new RecyclerView(context);
        candidates.setLayoutManager(new LinearLayoutManager(context));
        // the candidates are reordered only (CandidateOrderAction kind 0 starts a drag): no onDelete, so no delete button
        adapter = new OrderListAdapter(item -> ((CandidateOrderItem) item).word, new CandidateOrderAction(this, (byte) 0), null, items -> Unit.INSTANCE);
        adapter.flag = true;
        candidates.setAdapter(adapter);
        // The drag callback is built from this fragment rather than from the adapter.
        itemTouchHelper = new ItemTouchHelper(new CandidateOrderDragCallback(this));
        itemTouchHelper.attachToRecyclerView(candidates);
        // Width -1 is MATCH_PARENT. Height 0 with weight 1 makes this list share the leftover
        // height with the saved list, which gets the same parameters below.
        root.addView(candidates, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        // The field names differ from the labels: addButton is Save (kind 1), clearButton is Look
        // up (kind 0) and deleteButton is Delete all (kind 2). All three clicks go to
        // CandidateOrderClickListener.
        binding.addButton = button(context, R.string.candidate_order_override_save, new CandidateOrderClickListener(this, (byte) 1));
        binding.clearButton = button(context, R.string.candidate_order_override_look_up, new CandidateOrderClickListener(this, (byte) 0));
        binding.deleteButton = button(context, R.string.candidate_order_override_delete_all, new CandidateOrderClickListener(this, (byte) 2));
        // The buttons are added in the order Save, Look up, Delete all.
        buttons.addView(binding.addButton);
        buttons.addView(binding.clearButton);
        buttons.addView(binding.deleteButton);
        root.addView(buttons);
        binding.savedEmptyText = text(root);
        binding.savedEmptyText.setText(R.string.candidate_order_override_saved_empty);
        RecyclerView saved = new RecyclerView(context);
        saved.setLayoutManager(new LinearLayoutManager(context));
        // a tapped saved order asks whether to delete it (SwitchFunction kind 0). Guess: a tap
        // a saved order is named as the first commit's delete confirm names it (SwitchFunction kind 0): scope, then input
        savedOrderAdapter = new TextListAdapter(item -> getString(((SavedCandidateOrder) item).scope == CandidateOrderScope.EXACT_INPUT
                ? R.string.candidate_order_scope_exact_short : R.string.candidate_order_scope_lexical_short) + " / " + ((SavedCandidateOrder) item).inputText, item -> new SwitchFunction(this, (byte) 0)
                .invoke(((SavedCandidateOrder) item).inputText, ((SavedCandidateOrder) item).scope),
                // a long-pressed saved order is loaded back for editing (the first commit's row click, ItemClickListener kind 0, hands it to CandidateOrderAction's order branch)
                item -> new CandidateOrderAction(this, (byte) 1).invoke(new CandidateOrderEvent(((SavedCandidateOrder) item).inputText,
                        ((SavedCandidateOrder) item).scope, new ArrayList(((SavedCandidateOrder) item).candidates))));
        // Each saved row's label is the short scope name, then " / ", then the input text, for
        // example "exact-short / abc". Loading a row copies its candidates into a new ArrayList
        // before building the CandidateOrderEvent, so reordering the loaded list leaves the saved
        // item's own list unchanged.
        saved.setAdapter(savedOrderAdapter);
        root.addView(saved, new LinearLayout.LayoutParams(-1, 0, 1f));
        binding.savedList = saved;
        return root;
    }

    /**
     * Setting the id makes RadioGroup report the resource id of the checked button.
     */
    private static RadioButton radio(Context context, int id, int text) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(text);
        return button;
    }

    /**
     * Adds the view to root before returning it, so callers only keep the reference.
     */
    private static TextView text(LinearLayout root) {
        TextView view = new TextView(root.getContext());
        root.addView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CandidateOrderOverrideLoader loader = new CandidateOrderOverrideLoader(this);
        // The lambda ignores its scope argument and passes the continuation to load, so load's
        // suspending body becomes the body of the coroutine. CoroutineStart.DEFAULT schedules it
        // at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> loader.load((Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets the destroyed views and adapters be garbage-collected while the
        // fragment object itself stays alive.
        binding = null;
        adapter = null;
        savedOrderAdapter = null;
        itemTouchHelper = null;
    }
}
