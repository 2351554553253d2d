/*
 * Shows and edits the entries of one romaji map. The repository is injected in onAttach, and
 * onViewCreated observes the map named by the "mapId" argument, keeping the latest entity in
 * currentEntity and listing its entries as Pair(key, Pair(kana, count)). updateMap replaces
 * currentEntity with a copy that holds a new entry map, stores it and redisplays the entries at
 * once, without waiting for the observed map. The adapter exists only while the view does, so
 * showEntries does nothing outside that time.
 */
package com.obvino.markdownhelperkeyboard.custom_romaji.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ComponentHolder3;
import unnamed.RomajiMapCallback;
import unnamed.RomajiMapDetailFragmentArgs;
import unnamed.RomajiRepository;
import unnamed.RomajiMapSaveClickListener;
import unnamed.TextListAdapter;

/** The entries of one romaji map: each romaji key and the kana it types; a click edits an entry, a long press deletes it. */
public final class RomajiMapDetailFragment extends ListScreenFragment {

    /**
     * Looked up only when still null, so a value that was set beforehand is kept.
     */
    public RomajiRepository repository;
    /** The map being edited, with the entries changed so far. */
    public RomajiMapEntity currentEntity;
    /**
     * Null outside the view's lifetime.
     */
    private TextListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Field injection from the fragment component, as SettingMainFragment does it.
        if (repository == null) repository = (RomajiRepository) ((ComponentHolder3) new FragmentComponentManager(this).generatedComponent()).component.romajiRepositoryProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = verticalRoot(requireContext(), 16);
        RecyclerView list = addList(root);
        // A row shows only the key and the kana: Pair("ka", Pair("か", 2)) reads "ka → か", and the
        // count is not shown.
        adapter = new TextListAdapter(item -> ((Pair) item).getFirst() + " → " + ((Pair) ((Pair) item).getSecond()).getFirst(), new RomajiMapCallback(this, (byte) 0),
                // Guess: a long press deletes the entry (RomajiMapCallback kind 1, which nothing else creates).
                new RomajiMapCallback(this, (byte) 1));
        list.setAdapter(adapter);
        // A null original makes the dialog add a new entry rather than edit one.
        root.addView(button(requireContext(), R.string.add_string, v -> showEntryDialog(null)));
        return root;
    }

    /** Shows the map whose id the list passed ("mapId"), as stored. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission replaces currentEntity; a null entity, such as a map that no longer
        // exists, leaves the list as it was.
        collect(repository.observeMap(RomajiMapDetailFragmentArgs.fromBundle(requireArguments()).mapId), (value, continuation) -> {
            currentEntity = (RomajiMapEntity) value;
            if (currentEntity != null) showEntries(currentEntity.getMapData());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes later showEntries calls, such as from a store that finishes
        // late, do nothing.
        adapter = null;
    }

    /** Edits the picked entry. */
    public final void onPairSelected(Pair pair) {
        showEntryDialog(pair);
    }

    private void showEntryDialog(Pair original) {
        LinearLayout fields = new LinearLayout(requireContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText key = new EditText(requireContext());
        EditText value = new EditText(requireContext());
        // Only the key and the kana are filled in; the count has no field here.
        if (original != null) {
            key.setText((String) original.getFirst());
            value.setText((String) ((Pair) original.getSecond()).getFirst());
        }
        fields.addView(key);
        fields.addView(value);
        // The save listener gets both fields, this fragment, the original pair and whether this is
        // an edit; Cancel only closes the dialog.
        new MaterialAlertDialogBuilder(requireContext())
                .setView(fields)
                .setPositiveButton(R.string.save_string, new RomajiMapSaveClickListener(key, value, this, original, original != null))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    /** Keeps the edited entries in the map, stores it and shows them. */
    public final void updateMap(LinkedHashMap map) {
        // Nothing happens before the map has loaded or when there is no map to save.
        if (currentEntity == null || map == null) return;
        RomajiMapEntity entity = currentEntity;
        // Only mapData changes; the name, the flags and the two auto settings are copied
        // unchanged.
        RomajiMapEntity edited = entity.copy(entity.getId(), entity.getName(), map, entity.isActive(), entity.isDeletable(), entity.getAutoSokuon(), entity.getAutoN());
        // Set before the store finishes, so a second edit builds on this one even if the observed
        // map has not emitted yet.
        currentEntity = edited;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> repository.updateMap(edited, (Continuation) continuation));
        showEntries(map);
    }

    private void showEntries(Map map) {
        if (adapter == null) return;
        // The pairs follow the map's iteration order, which for a LinkedHashMap is insertion
        // order.
        ArrayList pairs = new ArrayList();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            pairs.add(new Pair(e.getKey(), e.getValue()));
        }
        adapter.submit(pairs);
    }
}
