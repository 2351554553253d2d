/*
 * Lets the user order the candidate tabs in a list that supports dragging, with an add button
 * below; each row is titled by its input conversion mode. When the adapter reorders its items, it
 * hands the whole list to the view model through setTabs. The view model's uiState comes back
 * through render, which submits the items and syncs the adapter's edit flag. The view model is
 * owned by this fragment, and the state is collected on the view's lifecycle scope, so each new
 * view starts its own collection.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.ActionClickListener3;
import unnamed.CandidateTabOrderCallback;
import unnamed.CandidateTabOrderViewModel;
import unnamed.HiltFragmentBase3;
import unnamed.InputConversionMode;
import unnamed.ItemTouchCallback;
import unnamed.OrderListAdapter;
import unnamed.PreferenceStore;
import unnamed.CandidateTabState;

/** Orders the candidate tabs: drag to reorder, delete a tab, add one that is not shown. */
public final class CandidateTabOrderFragment extends HiltFragmentBase3 {

    public PreferenceStore preferenceStore;
    public ItemTouchHelper itemTouchHelper;
    public OrderListAdapter orderAdapter;
    private CandidateTabOrderViewModel viewModel;

    public CandidateTabOrderFragment() {
        super((byte) 1);
    }

    public final CandidateTabOrderViewModel getViewModel() {
        // Created on first use with this fragment as owner, so it survives configuration changes
        // and is not shared with other screens.
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(CandidateTabOrderViewModel.class);
        return viewModel;
    }

    public final OrderListAdapter getOrderAdapter() {
        return orderAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Each row is titled as the keyboard's tab of its mode (IMEService.setupCandidateTabs).
        orderAdapter = new OrderListAdapter(item -> getString(((InputConversionMode) item).tabTitle()), new CandidateTabOrderCallback(this, (byte) 0),
                new CandidateTabOrderCallback(this, (byte) 1), items -> {
                    // Hands the adapter's whole list, in its new order, to the view model.
                    getViewModel().setTabs((java.util.List) items);
                    return Unit.INSTANCE;
                });
        list.setAdapter(orderAdapter);
        // Touch gestures on the rows go through ItemTouchCallback; a new helper is attached for
        // each created view.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this, (byte) 0));
        itemTouchHelper.attachToRecyclerView(list);
        // Height 0 with weight 1 gives the list all the space the add button leaves, so the button
        // stays on screen however long the list is.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        MaterialButton add = new MaterialButton(context);
        add.setText(R.string.candidate_tab_add);
        add.setOnClickListener(new ActionClickListener3(this, (byte) 0));
        root.addView(add);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlowCollector collector = (value, next) -> {
            render((CandidateTabState) value);
            return Unit.INSTANCE;
        };
        // Collected on the view lifecycle scope, so collection ends with the view and render never
        // reaches the adapter of a destroyed view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> getViewModel().uiState.collect(collector, (Continuation) continuation));
    }

    /** Shows the state's entries; a change of the edit flag redraws every row and the options menu. */
    private void render(CandidateTabState state) {
        // Every emitted state submits its items, even when only the flag changed.
        orderAdapter.submit(state.items);
        // A full redraw happens only when the flag actually changes, not on every emission.
        if (orderAdapter.flag != state.enabled) {
            orderAdapter.flag = state.enabled;
            orderAdapter.notifyDataSetChanged();
        }
        // The options menu is rebuilt on every state, whether or not the flag changed.
        requireActivity().invalidateOptionsMenu();
    }
}
