package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import unnamed.AddFrequentSettingsBottomSheet;
import unnamed.BuildersKt;
import unnamed.FrequentSettingsEditBinding;
import unnamed.PreferenceStateFlow;
import unnamed.PreferenceStore;
import unnamed.SearchEntry;
import unnamed.SuspendTask;
import unnamed.ThemeColorAdapter;

/** Edits the frequent settings shown on the settings home: add one, remove one, drag them into order. */
public final class FrequentSettingsEditFragment extends ListScreenFragment {

    /** The keys of the frequent settings, in their shown order. */
    public ArrayList frequentKeys = new ArrayList();
    /** The settings that can be made frequent. */
    public List candidates = Collections.emptyList();
    /** Set by a drag, so the order is stored when the drag ends. */
    public boolean orderChanged;
    public ItemTouchHelper touchHelper;
    public ThemeColorAdapter selectedAdapter;
    public FrequentSettingsEditBinding _binding;
    public final PreferenceStore appPreference = PreferenceStore.INSTANCE;
    private PreferenceStateFlow loadState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FrequentSettingsEditBinding.inflate(inflater, container);
        loadState = new PreferenceStateFlow(requireContext(), () -> {
            load();
            return Unit.INSTANCE;
        }, true);
        return loadState.wrap(_binding.root);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    /** Loads the candidates and sets up the list (SuspendTask kind 19). */
    private void load() {
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), null, null,
                new SuspendTask(loadState, this, requireContext(), null, (byte) 19), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedAdapter = null;
        touchHelper = null;
        loadState = null;
        _binding = null;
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
        AddFrequentSettingsBottomSheet sheet = new AddFrequentSettingsBottomSheet();
        Bundle args = new Bundle();
        args.putStringArrayList("arg_selected_keys", new ArrayList<>(frequentKeys));
        sheet.setArguments(args);
        sheet.show(getParentFragmentManager(), "add_frequent_setting");
    }

    public final void saveKeys() {
        appPreference.setFrequentSettingIds(new ArrayList<>(frequentKeys));
    }

    public final void saveOrder() {
        saveKeys();
    }

    /** Moves the key at from to to; false when either position is outside the list. */
    public final boolean moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= frequentKeys.size() || to >= frequentKeys.size()) return false;
        frequentKeys.add(to, frequentKeys.remove(from));
        refreshList();
        return true;
    }

    /** Shows the entries of the frequent keys, in their order. */
    public final void refreshList() {
        if (selectedAdapter == null) return;
        ArrayList entries = new ArrayList();
        for (Object key : frequentKeys) {
            SearchEntry entry = entryFor((String) key);
            if (entry != null) entries.add(entry);
        }
        selectedAdapter.submitList(entries);
        updateViews();
    }

    public final void updateViews() {
        if (_binding == null) return;
        int empty = frequentKeys.isEmpty() ? View.VISIBLE : View.GONE;
        _binding.emptyText.setVisibility(empty);
        _binding.d.setVisibility(empty);
        _binding.b.setVisibility(frequentKeys.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
