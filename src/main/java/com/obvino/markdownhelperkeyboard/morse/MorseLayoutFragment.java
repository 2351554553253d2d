/*
 * Builds the morse side-key settings screen in code: a preview, an add-key button, a control
 * placement button, a side location picker and a reverse switch. The listeners are shared classes
 * chosen by a kind byte. applyLayout and updateLayout store a config in the view model and redraw
 * the preview. refreshPreview reads both the config and the morse_reverse preference on each call.
 */
package com.obvino.markdownhelperkeyboard.morse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.List;

import unnamed.ActionClickListener2;
import unnamed.CheckedChangeListener2;
import unnamed.DialogClickListener;
import unnamed.MorseLayoutConfig;
import unnamed.MorseLayoutViewModel;
import unnamed.MorseSymbol;
import unnamed.PreferenceStore;
import unnamed.SwitchingClickListener;

/** The side keys of the morse keyboard: their rows, where they stand, and whether the layout is mirrored. */
public final class MorseLayoutFragment extends ListScreenFragment {

    /** The key last picked in the add-key dialog. */
    public MorseSymbol selectedKey;
    /**
     * Created in onCreateView and set to null in onDestroyView, so refreshPreview does nothing
     * while no view exists.
     */
    private TextView preview;

    public final MorseLayoutViewModel getViewModel() {
        return activityFactoryViewModel(MorseLayoutViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        preview = new TextView(context);
        root.addView(preview);
        root.addView(button(context, R.string.morse_add_key, new SwitchingClickListener(this, context, (byte) 26)));
        MaterialButton placement = button(context, R.string.morse_control_placement, null);
        // The listener is set after creation because it needs the button itself.
        placement.setOnClickListener(new ActionClickListener2(placement, context, this, (byte) 5));
        root.addView(placement);
        // refreshPreview labels the location by indexing this same array with the location's
        // ordinal, so the array and the locations must be in the same order.
        root.addView(button(context, R.string.morse_side_location, v -> new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.morse_side_location)
                .setItems(R.array.morse_side_locations, new DialogClickListener(this, (byte) 9))
                .show()));
        SwitchMaterial reverse = new SwitchMaterial(context);
        reverse.setText(R.string.morse_reverse);
        // Reads the same preference as refreshPreview, which defaults to not reversed.
        reverse.setChecked(PreferenceStore.getPreferences().getBoolean("morse_reverse", false));
        reverse.setOnCheckedChangeListener(new CheckedChangeListener2(this, (byte) 4));
        root.addView(reverse);
        refreshPreview();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        preview = null;
    }

    /** Stores rows edited on this screen. */
    public final void applyLayout(MorseLayoutConfig config) {
        getViewModel().setConfig(config);
        refreshPreview();
    }

    /** Stores a new side location with its key groups. */
    public final void updateLayout(MorseLayoutConfig config) {
        getViewModel().setLayout(config);
        refreshPreview();
    }

    /** Lists the rows, mirrored when the layout is reversed, and where they stand. */
    public final void refreshPreview() {
        if (preview == null) return;
        MorseLayoutConfig config = getViewModel().currentLayout();
        boolean reversed = PreferenceStore.getPreferences().getBoolean("morse_reverse", false);
        StringBuilder text = new StringBuilder();
        for (List<MorseSymbol> row : config.rows) {
            for (int i = 0; i < row.size(); i++) {
                // A reversed row is read back to front, so A B C previews as [C] [B] [A]; the
                // order of the rows does not change.
                MorseSymbol symbol = row.get(reversed ? row.size() - 1 - i : i);
                // Line breaks in labels become spaces, so each row stays on one preview line.
                text.append('[').append(getString(symbol.labelRes()).replace('\n', ' ')).append("] ");
            }
            text.append('\n');
        }
        text.append(getResources().getStringArray(R.array.morse_side_locations)[config.location.ordinal()]);
        preview.setText(text);
    }
}
