/*
 * Shows the keyboard list in a RecyclerView with an add button below it. Each row is labelled
 * through RoundingUtils.label, and an ItemTouchHelper lets rows be dragged. OrderListAdapter
 * reports a new order through its last callback, which hands the whole list to the view model's
 * updateKeyboards. Once the view exists, the fragment collects the view model's uiState in the
 * view lifecycle's scope. It renders each KeyboardTabState into the adapter and invalidates the
 * options menu. So render, and the adapter it reads, depend on onCreateView having run first.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection;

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
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.ActionClickListener3;
import unnamed.KeyboardSelectionCallback;
import unnamed.KeyboardSelectionMenuProvider;
import unnamed.KeyboardSelectionViewModel;
import unnamed.HiltFragmentBase3;
import unnamed.ItemTouchCallback;
import unnamed.OrderListAdapter;
import unnamed.PreferenceStore;
import unnamed.RoundingUtils;
import unnamed.KeyboardTabState;

/** Orders the keyboards that the IME switches between: drag to reorder, delete one, add one that is not listed. */
public final class KeyboardSelectionFragment extends HiltFragmentBase3 {

    public PreferenceStore preferenceStore;
    /**
     * Set in onCreateView and replaced each time the view is created again.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Null until onCreateView runs. render and getOrderAdapter read it, so they must not be used
     * before the view exists.
     */
    public OrderListAdapter orderAdapter;
    private KeyboardSelectionViewModel viewModel;

    public KeyboardSelectionFragment() {
        super((byte) 8);
    }

    public final KeyboardSelectionViewModel getViewModel() {
        // Obtained lazily on first use and cached. A ViewModelProvider scoped to this fragment
        // returns the same instance for as long as the fragment's view model store lives.
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(KeyboardSelectionViewModel.class);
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
        // The first lambda turns each item into its row label. The two KeyboardSelectionCallback
        // instances differ only in their kind byte, 0 and 1.
        orderAdapter = new OrderListAdapter(item -> RoundingUtils.label(context, (KeyboardType) item), new KeyboardSelectionCallback(this, (byte) 0),
                new KeyboardSelectionCallback(this, (byte) 1), items -> {
                    // Every order change is sent to the view model as the full list. Nothing is
                    // stored in the fragment.
                    getViewModel().updateKeyboards((java.util.List) items);
                    return Unit.INSTANCE;
                });
        list.setAdapter(orderAdapter);
        // Attaching the helper to the list is what lets it intercept touch gestures on the rows.
        // ItemTouchCallback gets this fragment with kind 3.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this, (byte) 3));
        itemTouchHelper.attachToRecyclerView(list);
        // Width MATCH_PARENT and height 0 with weight 1, so the list takes all the vertical space
        // the button leaves.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        MaterialButton add = new MaterialButton(context);
        add.setText(R.string.add_keyboard_dialog_title);
        add.setOnClickListener(new ActionClickListener3(this, (byte) 19));
        root.addView(add);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding the menu provider to the view lifecycle removes it when the view is destroyed,
        // so a recreated view does not add a second copy.
        requireActivity().addMenuProvider(new KeyboardSelectionMenuProvider(this), getViewLifecycleOwner());
        FlowCollector collector = (value, next) -> {
            render((KeyboardTabState) value);
            return Unit.INSTANCE;
        };
        // Launched in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed and starts again with the next view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> getViewModel().uiState.collect(collector, (Continuation) continuation));
    }

    /** Shows the state's entries; a change of the edit flag redraws every row and the options menu. */
    private void render(KeyboardTabState state) {
        // The items are submitted on every emission, even when only the flag changed.
        orderAdapter.submit(state.items);
        // A full rebind happens only when the flag differs. For example, two emissions in a row
        // with enabled true call notifyDataSetChanged at most once.
        if (orderAdapter.flag != state.enabled) {
            orderAdapter.flag = state.enabled;
            orderAdapter.notifyDataSetChanged();
        }
        // Runs on every emission, so the menu is rebuilt even when only the items changed.
        requireActivity().invalidateOptionsMenu();
    }
}
