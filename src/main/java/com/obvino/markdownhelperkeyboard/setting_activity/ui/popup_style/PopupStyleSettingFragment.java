package com.obvino.markdownhelperkeyboard.setting_activity.ui.popup_style;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.obvino.core.data.popup.PopupViewStyle;

import kotlin.Pair;
import unnamed.LabelProvider;
import unnamed.PreferenceStore;

/**
 * The key popup style screen (destinations tenKeyPopupStyleSettingFragment,
 * flickKeyboardPopupStyleListFragment and, for the QWERTY keyboard's alternate popup,
 * qwertyPopupStyleSettingFragment): the popup's size in percent and its text size in sp, stored as a
 * PopupViewStyle through LabelProvider kind 1 (the main popup) or 2 (the alternate one), with a
 * preview and a reset. As PopupStyleResetListener has it, the size bar's progress 50 is 100 % and
 * the text bar's progress is the size less 8 sp.
 */
public final class PopupStyleSettingFragment extends Fragment {
    public SeekBar sizeBar;
    public SeekBar textBar;
    public TextView preview;

    /** The alternate popup's keys for the QWERTY screen, the main popup's otherwise. */
    private boolean alternate() {
        NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
        return destination != null && destination.getId() == R.id.qwertyPopupStyleSettingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        boolean alternate = alternate();
        Pair<String, Integer> scale = alternate ? PreferenceStore.altPopupSizeScale : PreferenceStore.popupSizeScale;
        Pair<String, Float> text = alternate ? PreferenceStore.altPopupTextSize : PreferenceStore.popupTextSize;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        preview = new TextView(context);
        preview.setText(R.string.keyboard_geometry_example_hello);
        sizeBar = new SeekBar(context);
        sizeBar.setMax(150);
        sizeBar.setProgress(PreferenceStore.readInt(scale.getSecond(), scale.getFirst()) - 50);
        textBar = new SeekBar(context);
        textBar.setMax(32);
        textBar.setProgress((int) (PreferenceStore.getPreferences().getFloat(text.getFirst(), text.getSecond()) - 8.0f));
        LabelProvider store = new LabelProvider((byte) (alternate ? 2 : 1));
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                store.invoke(new PopupViewStyle(sizeBar.getProgress() + 50, textBar.getProgress() + 8.0f));
                showPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        MaterialButton reset = new MaterialButton(context);
        reset.setText(R.string.popup_style_reset);
        reset.setOnClickListener(v -> {
            sizeBar.setProgress(50);
            textBar.setProgress((int) (text.getSecond() - 8.0f));
        });
        TextView sizeTitle = new TextView(context);
        sizeTitle.setText(R.string.popup_style_size_title);
        TextView textTitle = new TextView(context);
        textTitle.setText(R.string.popup_style_text_size_title);
        root.addView(preview);
        root.addView(sizeTitle);
        root.addView(sizeBar);
        root.addView(textTitle);
        root.addView(textBar);
        root.addView(reset);
        sizeBar.setOnSeekBarChangeListener(listener);
        textBar.setOnSeekBarChangeListener(listener);
        showPreview();
        return root;
    }

    /** The preview's text at the chosen size, scaled by the popup's size. */
    public void showPreview() {
        preview.setTextSize((textBar.getProgress() + 8.0f) * (sizeBar.getProgress() + 50) / 100f);
    }
}
