package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import unnamed.AddFrequentSettingsBottomSheet;
import unnamed.DispatchCallback;
import unnamed.FrequentItemTouchCallback;
import unnamed.FrequentSettingsEditCallback;
import unnamed.OrderListAdapter;
import unnamed.PreferenceStore;
import unnamed.SearchEntry;

/** Edits the frequent settings shown on the settings home: add one, remove one, drag them into order. */
public final class FrequentSettingsEditFragment extends ListScreenFragment {

    /** The keys of the frequent settings, in their shown order. */
    public ArrayList frequentKeys = new ArrayList();
    /** The settings that can be made frequent. */
    public List candidates = Collections.emptyList();
    /** Set by a drag, so the order is stored when the drag ends. */
    public boolean orderChanged;
    public ItemTouchHelper touchHelper;
    private OrderListAdapter adapter;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        emptyText = new TextView(context);
        emptyText.setText(R.string.setting_frequent_empty);
        root.addView(emptyText);
        RecyclerView list = addList(root);
        FrequentSettingsEditCallback remove = new FrequentSettingsEditCallback(this, (byte) 0);
        adapter = new OrderListAdapter(key -> {
            SearchEntry entry = entryFor((String) key);
            return entry != null ? entry.title : key;
        }, new FrequentSettingsEditCallback(this, (byte) 1), index -> {
            SearchEntry entry = entryFor((String) frequentKeys.get((Integer) index));
            if (entry != null) remove.invoke(entry);
            return Unit.INSTANCE;
        }, items -> Unit.INSTANCE);
        adapter.flag = true;
        list.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new FrequentItemTouchCallback(this));
        touchHelper.attachToRecyclerView(list);
        root.addView(button(context, R.string.setting_frequent_add, v -> showAddDialog()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frequentKeys = new ArrayList(PreferenceStore.INSTANCE.getFrequentSettingIds());
        getParentFragmentManager().setFragmentResultListener("request_key_add_frequent_setting", getViewLifecycleOwner(), new DispatchCallback(this, (byte) 0));
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        emptyText = null;
        touchHelper = null;
    }

    /** Each setting that can be made frequent, by key, with the screen it opens. */
    public final Map destinationMap() {
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : candidates) {
            SearchEntry entry = (SearchEntry) item;
            map.put(entry.key, entry.destinationId);
        }
        return map;
    }

    private SearchEntry entryFor(String key) {
        for (Object item : candidates) {
            if (((SearchEntry) item).key.equals(key)) return (SearchEntry) item;
        }
        return null;
    }

    public final void showAddDialog() {
        new AddFrequentSettingsBottomSheet().show(getParentFragmentManager(), "add_frequent_setting");
    }

    public final void saveKeys() {
        PreferenceStore.INSTANCE.setFrequentSettingIds(new ArrayList<>(frequentKeys));
    }

    public final void saveOrder() {
        saveKeys();
    }

    /** Moves the key at from to to; false when either position is outside the list. */
    public final boolean moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= frequentKeys.size() || to >= frequentKeys.size()) return false;
        frequentKeys.add(to, frequentKeys.remove(from));
        if (adapter != null) {
            adapter.items.add(to, adapter.items.remove(from));
            adapter.notifyItemMoved(from, to);
        }
        return true;
    }

    public final void refreshList() {
        if (adapter == null) return;
        adapter.submit(frequentKeys);
        updateViews();
    }

    public final void updateViews() {
        if (emptyText != null) emptyText.setVisibility(frequentKeys.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
