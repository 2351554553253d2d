/*
 * Lists the physical keyboard shortcuts under an empty-list note, with an add button below, all
 * built in code. A coroutine started in onViewCreated on the view's lifecycle scope fills the
 * list, so it stops when the view does. updateInsetPadding applies insetPadding as the list's top
 * padding, and onViewLaidOut runs that step and then redraws the rows. onDestroyView clears every
 * view field, and the helpers that touch those fields check for null first, so calls made while no
 * view exists do nothing.
 */
package com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActionClickListener3;
import unnamed.DispatchCallback;
import unnamed.LayoutChangeListener;
import unnamed.PhysicalKeyboardShortcutListObserver;
import unnamed.PhysicalKeyboardShortcutListViewModel;
import unnamed.TextListAdapter;

/** The shortcuts of a physical keyboard: each key combination and its action; add one from here. */
public final class PhysicalKeyboardShortcutListFragment extends ListScreenFragment {

    public final Lazy viewModelLazy = LazyKt.lazy(() -> activityFactoryViewModel(PhysicalKeyboardShortcutListViewModel.class));
    public TextListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    /** The top inset of the system bars, added to the list's top padding. */
    public int insetPadding;
    private LinearLayout root;

    public final PhysicalKeyboardShortcutListViewModel getViewModel() {
        return (PhysicalKeyboardShortcutListViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        root = verticalRoot(context, 16);
        emptyText = new TextView(context);
        emptyText.setText(R.string.physical_keyboard_shortcut_empty);
        root.addView(emptyText);
        recyclerView = addList(root);
        // Each row is labelled with String.valueOf of its item, and a tap does nothing.
        adapter = new TextListAdapter(String::valueOf, item -> Unit.INSTANCE);
        recyclerView.setAdapter(adapter);
        root.addView(button(context, R.string.add_string, new ActionClickListener3(this, (byte) 22)));
        ViewCompat.setOnApplyWindowInsetsListener(root, new DispatchCallback(this, (byte) 1));
        root.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 3));
        return root;
    }

    /** Shows the shortcuts while the screen is started (PhysicalKeyboardShortcutListObserver, UiUpdateCollector kind 19). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lifecycle scope, not the fragment's, ties the observer to this view; a
        // recreated view starts a new observer.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> new PhysicalKeyboardShortcutListObserver(this, 1).run((Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these nulled, updateInsetPadding, refreshShortcuts and scrollToTop do nothing until
        // the next onCreateView.
        root = null;
        adapter = null;
        recyclerView = null;
        emptyText = null;
    }

    public final void updateInsetPadding() {
        // The top padding is replaced, not increased, so repeated calls with insetPadding 48 leave
        // it at 48; left, right and bottom padding keep their values.
        if (recyclerView != null) recyclerView.setPadding(recyclerView.getPaddingLeft(), insetPadding, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
    }

    /** After the first layout. */
    public final void onViewLaidOut() {
        onLayoutReady();
    }

    public final void onLayoutReady() {
        updateInsetPadding();
        refreshShortcuts();
    }

    /** Redraws the rows, whose labels follow the current keyboard. */
    public final void refreshShortcuts() {
        // notifyDataSetChanged rebinds every visible row even when the submitted items are
        // unchanged.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void scrollToTop() {
        // Jumps to the first row without animation; nothing happens while the view is gone.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }
}
