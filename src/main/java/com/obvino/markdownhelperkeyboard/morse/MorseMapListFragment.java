/*
 * Lists the available Morse maps in a RecyclerView with drag support, plus buttons to create,
 * import and export maps. reloadMaps refills maps from SettingsRepository on every resume once the
 * view exists, so edits made elsewhere show on return. navigateToEditor opens the editor with the
 * map and base ids as arguments. The export URI is kept across recreation through the instance
 * state.
 */
package com.obvino.markdownhelperkeyboard.morse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.Pair;

import unnamed.StringFormatter;
import unnamed.ImportExportAction;
import unnamed.MorseFileCallback;
import unnamed.HiltUtils;
import unnamed.MorseMap;
import unnamed.SwitchingClickListener;
import unnamed.SettingsListAdapter;
import unnamed.SettingsRepository;
import unnamed.ActionClickListener5;
import unnamed.CollectionAppender;
import unnamed.ItemTouchCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.RoundingUtils;
import unnamed.Fragment;
import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.navigation.fragment.FragmentKt;

public final class MorseMapListFragment extends Fragment {
    /**
     * Refilled by reloadMaps, which clears it first so a reload never duplicates entries.
     */
    public final ArrayList<MorseMap> maps = new ArrayList<>();
    public SettingsListAdapter mapAdapter;
    /**
     * Despite its name, this holds the RecyclerView; onDestroyView clears its adapter.
     */
    public RecyclerView componentContext;
    public ItemTouchHelper dragHelper;
    public String exportUri;

    /**
     * Both launchers are field initializers, so they are created when the fragment is constructed.
     */
    public final ActivityResultLauncher importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new MorseFileCallback(this, (byte) 0));
    public final ActivityResultLauncher exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), new MorseFileCallback(this, (byte) 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null on first creation and otherwise the value saved under "export".
        exportUri = savedInstanceState == null ? null : savedInstanceState.getString("export");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = StringFormatter.linearLayout(context, 1);
        // All spacing is given in dp and converted by dpToPx.
        root.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), 0);

        TextView help = new TextView(context);
        help.setText(R.string.morse_map_help);
        help.setTextSize(14f);
        LinearLayout.LayoutParams helpParams =
                new LinearLayout.LayoutParams(-1, -2);
        helpParams.bottomMargin = dpToPx(12);
        root.addView(help, helpParams);

        MaterialButton addButton = new MaterialButton(context);
        addButton.setText(R.string.morse_new_map);
        addButton.setAllCaps(false);
        addButton.setOnClickListener(new SwitchingClickListener(this, context, (byte) 28));
        root.addView(addButton,
                new LinearLayout.LayoutParams(-1, -2));

        LinearLayout ioRow = new LinearLayout(context);
        createButton(ioRow, context, this, R.string.morse_import, new ImportExportAction(this, (byte) 0));
        createButton(ioRow, context, this, R.string.morse_export, new ImportExportAction(this, (byte) 1));
        root.addView(ioRow);

        mapAdapter = new SettingsListAdapter(this, (byte) 1);
        componentContext = new RecyclerView(context);
        componentContext.setLayoutManager(new LinearLayoutManager(context));
        componentContext.setAdapter(mapAdapter);
        dragHelper = new ItemTouchHelper(new ItemTouchCallback(this, (byte) 4));
        dragHelper.attachToRecyclerView(componentContext);
        root.addView(componentContext,
                new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // mapAdapter stays null until the first onCreateView, so no reload happens before the view
        // exists.
        if (mapAdapter != null) reloadMaps();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("export", exportUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroyView() {
        // Detaching the drag helper and the adapter releases their ties to the view being
        // destroyed.
        dragHelper.attachToRecyclerView(null);
        componentContext.setAdapter(null);
        super.onDestroyView();
    }

    public final SettingsRepository createRepository() {
        return new SettingsRepository(requireContext());
    }

    public final int dpToPx(int dp) {
        // The result is truncated: 16 dp at density 2.625 gives 42.0, so 42.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public static final void createButton(LinearLayout layout, Context context, MorseMapListFragment fragment, int text,
                                          Function0 action) {
        MaterialButton button = new MaterialButton(context, null,
                R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new ActionClickListener5(action, (byte) 10));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, -2, 1f);
        // Width 0 with weight 1 makes the buttons share the row equally, with 4 dp on each side
        // and 8 dp below.
        params.setMargins(fragment.dpToPx(4), 0, fragment.dpToPx(4), fragment.dpToPx(8));
        layout.addView(button, params);
    }

    public final void navigateToEditor(String mapId, String baseId) {
        FragmentKt.findNavController(this).navigate(
                R.id.morseMapEditorFragment,
                HiltUtils.bundleOf(new Pair<>("mapId", mapId == null ? "" : mapId),
                        new Pair<>("baseId", baseId == null ? "" : baseId)), null);
    }

    public final void reloadMaps() {
        maps.clear();
        ArrayList<MorseMap> values = createRepository().getAvailableMaps();
        CollectionAppender.addAll(maps, values);
        // The whole list is rebound because its contents were replaced.
        mapAdapter.notifyDataSetChanged();
    }
}
