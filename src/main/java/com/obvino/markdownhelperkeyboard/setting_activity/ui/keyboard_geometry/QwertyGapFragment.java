/*
 * Fragment screen that edits the split percentage of the QWERTY or romaji keyboard, per
 * orientation, and shows a live preview. One shared static routine rereads the stored geometry and
 * updates the value label, warning, slider and preview. It runs once while the view is built, and
 * the radio-group, slider and reset-button listeners each receive the same preferences, helpers
 * and views. The chosen orientation survives recreation through the saved instance state.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.preference.PreferenceManager;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.obvino.core.ui.geometry.KeyboardGeometry;

import java.util.Objects;

import unnamed.QwertyGapCheckListener;
import unnamed.KeyboardLayoutState;
import unnamed.QwertyGapClickListener;
import unnamed.StringFormatter;
import unnamed.KeyboardSettings;
import unnamed.QwertyGapSeekListener;
import unnamed.KeyboardPreferences;
import unnamed.KeyboardMode;
import unnamed.KeyboardPreviewView;
import unnamed.SettingKey;
import unnamed.StateHolder2;
import unnamed.KeyboardLayout2;
import unnamed.KeyboardUtils;
import unnamed.Fragment;

public final class QwertyGapFragment extends Fragment {
    /**
     * Picks which orientation's geometry is read; it is restored in onCreate and saved in
     * onSaveInstanceState.
     */
    public boolean isLandscape;

    // Re-reads the stored QWERTY geometry and updates the label, warning, slider and preview.
    public static final void onCreateView$refreshPreview(KeyboardPreferences prefs, QwertyGapFragment fragment, StateHolder2 stateHolder, boolean romaji, TextView valueText, TextView textView, SeekBar splitBar, KeyboardPreviewView preview) {
        // Geometry always loads in QWERTY mode, and romaji differs only in which layout-state key
        // is read.
        KeyboardSettings settings = prefs.loadSettings(KeyboardMode.QWERTY, fragment.isLandscape);
        KeyboardGeometry geometry = settings.geometry;
        KeyboardLayoutState state = stateHolder.readSettings(romaji ? SettingKey.ROMAJI : SettingKey.QWERTY, fragment.isLandscape);
        valueText.setText(fragment.getString(R.string.keyboard_geometry_split, Integer.valueOf(geometry.getSplitPercent())));
        // 0 is VISIBLE and 8 is GONE, so the warning appears only while the split is above zero.
        textView.setVisibility(geometry.getSplitPercent() > 0 ? 0 : 8);
        // The slider is moved only when it disagrees with the stored split.
        if (splitBar.getProgress() != geometry.getSplitPercent()) {
            splitBar.setProgress(geometry.getSplitPercent());
        }
        // Height percent is clamped to 1..100, as in the candidate preview.
        preview.applyConfig(settings, fragment.isLandscape, KeyboardUtils.coerceInInt(state.heightPercent, 1, 100), state.alignRight, state, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A first creation starts in portrait; only saved state sets landscape.
        this.isLandscape = bundle != null ? bundle.getBoolean("landscape") : false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Context context = requireContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final KeyboardPreferences keyboardPrefs = new KeyboardPreferences(Objects.requireNonNull(prefs));
        final StateHolder2 stateHolder = new StateHolder2(prefs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = StringFormatter.createLinearLayout(context, 1);
        // Padding of 16, 12, 16 and 24 dp is converted to pixels with the screen density.
        root.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (24 * density));

        RadioGroup hRow = new RadioGroup(context);
        hRow.setOrientation(0);

        final RadioButton portraitRadio = new RadioButton(context);
        // Generated ids let check() and the change listener tell the two buttons apart.
        portraitRadio.setId(View.generateViewId());
        portraitRadio.setText(R.string.keyboard_geometry_portrait);

        final RadioButton landscapeRadio = new RadioButton(context);
        landscapeRadio.setId(View.generateViewId());
        landscapeRadio.setText(R.string.keyboard_geometry_landscape);

        hRow.addView(portraitRadio);
        hRow.addView(landscapeRadio);
        hRow.check(this.isLandscape ? landscapeRadio.getId() : portraitRadio.getId());
        root.addView(hRow);

        BaseBundle arguments = getArguments();
        // A missing argument bundle or flag means QWERTY, which selects both the preview layout
        // and the setting key.
        boolean romaji = arguments != null && arguments.getBoolean("romaji");

        final KeyboardPreviewView preview = new KeyboardPreviewView(context, romaji ? KeyboardLayout2.ROMAJI : KeyboardLayout2.QWERTY);
        root.addView(preview, new LinearLayout.LayoutParams(-1, -2));

        final TextView valueText = new TextView(context);
        root.addView(valueText);

        final SeekBar splitBar = new SeekBar(context);
        // The slider spans 0..40 and is read as the split percent.
        splitBar.setMax(40);
        root.addView(splitBar);

        final TextView warningText = new TextView(context);
        warningText.setText(R.string.keyboard_geometry_glide_disabled);
        root.addView(warningText);

        hRow.setOnCheckedChangeListener(new QwertyGapCheckListener(this, landscapeRadio, keyboardPrefs, stateHolder, romaji, valueText, warningText, splitBar, preview));

        splitBar.setOnSeekBarChangeListener(new QwertyGapSeekListener(keyboardPrefs, this, stateHolder, romaji, valueText, warningText, splitBar, preview));

        MaterialButton reset = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
        reset.setText(R.string.candidate_display_reset_gap);
        reset.setOnClickListener(new QwertyGapClickListener(keyboardPrefs, this, stateHolder, romaji, valueText, warningText, splitBar, preview));
        root.addView(reset);

        // Fills the label, warning, slider and preview from stored values before the view is
        // returned.
        onCreateView$refreshPreview(keyboardPrefs, this, stateHolder, romaji, valueText, warningText, splitBar, preview);

        ScrollView scroll = new ScrollView(context);
        // Lets short content stretch to the viewport height.
        scroll.setFillViewport(true);
        scroll.addView(root);
        return scroll;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keeps the orientation choice so onCreate can restore it.
        outState.putBoolean("landscape", this.isLandscape);
    }
}
