package com.obvino.markdownhelperkeyboard.custom_romaji.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import unnamed.RomajiMapCallback;
import unnamed.RomajiRepository;
import unnamed.RomajiMapSaveClickListener;
import unnamed.TextListAdapter;

/** The entries of one romaji map: each romaji key and the kana it types; a click edits an entry. */
public final class RomajiMapDetailFragment extends ListScreenFragment {

    public RomajiRepository repository;
    /** The map being edited, with the entries changed so far. */
    public RomajiMapEntity currentEntity;
    private TextListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = verticalRoot(requireContext(), 16);
        RecyclerView list = addList(root);
        adapter = new TextListAdapter(item -> ((Pair) item).getFirst() + " → " + ((Pair) ((Pair) item).getSecond()).getFirst(), new RomajiMapCallback(this, (byte) 0));
        list.setAdapter(adapter);
        root.addView(button(requireContext(), R.string.add_string, v -> showEntryDialog(null)));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (original != null) {
            key.setText((String) original.getFirst());
            value.setText((String) ((Pair) original.getSecond()).getFirst());
        }
        fields.addView(key);
        fields.addView(value);
        new MaterialAlertDialogBuilder(requireContext())
                .setView(fields)
                .setPositiveButton(R.string.save_string, new RomajiMapSaveClickListener(key, value, this, original, original != null))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    /** Keeps the edited entries in the map and shows them. */
    public final void updateMap(LinkedHashMap map) {
        if (currentEntity == null || map == null) return;
        RomajiMapEntity entity = currentEntity;
        currentEntity = entity.copy(entity.getId(), entity.getName(), map, entity.isActive(), entity.isDeletable(), entity.getAutoSokuon(), entity.getAutoN());
        if (adapter == null) return;
        ArrayList pairs = new ArrayList();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            pairs.add(new Pair(e.getKey(), e.getValue()));
        }
        adapter.submit(pairs);
    }
}
