package com.obvino.markdownhelperkeyboard.custom_romaji.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import unnamed.ComponentHolder3;
import unnamed.DialogClickHandler;
import unnamed.RomajiMapEntityHandler;
import unnamed.RomajiRepository;
import unnamed.TextListAdapter;
import unnamed.UiUpdateCollector;

/** The romaji maps: a click opens a map's entries (the bundled map cannot be edited). */
public final class RomajiMapFragment extends ListScreenFragment {

    public TextListAdapter romajiMapAdapter;
    public RecyclerView recyclerView;
    /** The romaji maps' store, through which a chosen map is made the active one. */
    public RomajiRepository repository;
    /** Shown while a romaji map file is imported. */
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Field injection from the fragment component, as SettingMainFragment does it.
        if (repository == null) repository = (RomajiRepository) ((ComponentHolder3) new FragmentComponentManager(this).generatedComponent()).component.romajiRepositoryProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = verticalRoot(requireContext(), 16);
        progressBar = new ProgressBar(requireContext());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        recyclerView = addList(root);
        romajiMapAdapter = new TextListAdapter(item -> ((RomajiMapEntity) item).getName(), new RomajiMapEntityHandler(this, (byte) 0));
        recyclerView.setAdapter(romajiMapAdapter);
        return root;
    }

    /** Shows the stored maps while the view lives (UiUpdateCollector kind 20). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collect(repository.observeAllMaps(), new UiUpdateCollector(this, (byte) 20));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        romajiMapAdapter = null;
        recyclerView = null;
    }

    public final void scrollToTop() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Asks for a new name for the map. */
    public final void handleMapEntity(RomajiMapEntity entity) {
        EditText input = new EditText(requireContext());
        input.setText(entity.getName());
        new MaterialAlertDialogBuilder(requireContext())
                .setView(input)
                .setPositiveButton(R.string.save_string, new DialogClickHandler(input, this, entity, (byte) 8))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }
}
