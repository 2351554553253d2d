/*
 * Lists the cursor-move target pairs as rows of the form "left ⇄ right", below a fixed empty-state
 * text. onViewCreated collects the view model's pairs flow through UiUpdateCollector kind 5.
 * binding holds the list and the empty text that this update works with. Tapping a row does
 * nothing.
 */
package com.obvino.markdownhelperkeyboard.cursor_move_targets.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import unnamed.BidirectionalTargetPair;
import unnamed.CursorMoveTargetPairsBinding;
import unnamed.CursorMoveTargetPairsViewModel;
import unnamed.TextListAdapter;
import unnamed.UiUpdateCollector;

/** The cursor-move target pairs: each pair the cursor jumps between; the empty text shows while there are none. */
public final class CursorMoveTargetPairsFragment extends ListScreenFragment {

    /**
     * The initializer runs once, on the first getValue, which happens in onViewCreated; later
     * calls reuse the same view model.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(() -> activityFactoryViewModel(CursorMoveTargetPairsViewModel.class));

    public TextListAdapter adapter;

    /** Set only between onCreateView and onDestroyView. */
    public CursorMoveTargetPairsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        TextView emptyText = new TextView(context);
        emptyText.setText(R.string.cursor_move_target_pairs_empty);
        root.addView(emptyText);
        RecyclerView list = addList(root);
        adapter = new TextListAdapter(item -> {
            BidirectionalTargetPair pair = (BidirectionalTargetPair) item;
            // For example, a pair with left "(" and right ")" is shown as "( ⇄ )".
            return pair.getLeft() + " ⇄ " + pair.getRight();
        }, item -> Unit.INSTANCE);
        list.setAdapter(adapter);
        // The binding is built from the list first and the empty text second.
        binding = new CursorMoveTargetPairsBinding(list, emptyText);
        return root;
    }

    /** Shows the view model's pairs while the view lives (UiUpdateCollector kind 5). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collect(((CursorMoveTargetPairsViewModel) viewModelDelegate.getValue()).pairs, new UiUpdateCollector(this, (byte) 5));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
