package com.obvino.markdownhelperkeyboard.custom_romaji.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ComponentHolder3;
import unnamed.DialogClickHandler;
import unnamed.ImportCoroutine2Kt;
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
    /** Picks a romaji map file (import_romaji_maps); the picked file is read by runRomajiImport. */
    private final ActivityResultLauncher importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
        if (uri != null) BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> ImportCoroutine2Kt.runRomajiImport(this, (Uri) uri, (Continuation) continuation));
    });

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
        // Guess: the file is picked as JSON, the form parseRomajiMaps reads.
        root.addView(button(requireContext(), R.string.import_romaji_maps, v -> importLauncher.launch(new String[]{"application/json"})));
        recyclerView = addList(root);
        romajiMapAdapter = new TextListAdapter(item -> ((RomajiMapEntity) item).getName(), new RomajiMapEntityHandler(this, (byte) 0), item -> {
            showMapActions((RomajiMapEntity) item);
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(romajiMapAdapter);
        return root;
    }

    /** Shows the stored maps while the view lives (UiUpdateCollector kind 20), the built-in one stored first. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guess: the list screen seeds the built-in map into an empty table (nothing in the first commit calls LabelProvider kind 4's count).
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> repository.seedDefaultMap(getString(R.string.default_map), (Continuation) continuation));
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

    /**
     * A long press offers the map's actions under the names the resources give them: activate_map,
     * edit_map_name and delete_map (RomajiMapEntityHandler kinds 1, 2 and 3). Guess: the built-in
     * map, which cannot be edited, is only offered activation.
     */
    private void showMapActions(RomajiMapEntity entity) {
        CharSequence[] actions = entity.isDeletable()
                ? new CharSequence[]{getString(R.string.activate_map), getString(R.string.edit_map_name), getString(R.string.delete_map)}
                : new CharSequence[]{getString(R.string.activate_map)};
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(entity.getName())
                .setItems(actions, (dialog, which) -> new RomajiMapEntityHandler(this, (byte) (which + 1)).invoke(entity))
                .show();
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
