/*
 * Edits the shortcut toolbar's height and icon size, each through a number field and a seek bar
 * built in code. Both controls for a value go through applyToolbarHeight or applyIconSize. These
 * clamp the value, write it to the field and bar via show, and store it only when asked. The
 * fragment shares suppressTextWatcher with its text watchers so that writes from code are not
 * taken as typing. binding lives only between onCreateView and onDestroyView.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import unnamed.FocusListener;
import unnamed.PreferenceStore;
import unnamed.SettingsBinding;
import unnamed.ShortcutSizeClickListener;
import unnamed.ShortcutSizeTextWatcher;
import unnamed.ToolbarSizeChangeListener;

/** The shortcut toolbar's height (32 to 72 dp) and its icon size (18 to 56 dp), each as a number field and a bar. */
public final class ShortcutToolbarSizeSettingFragment extends ListScreenFragment {

    private static final String TOOLBAR_HEIGHT_KEY = "shortcut_toolbar_height_dp";
    private static final String ICON_SIZE_KEY = "shortcut_toolbar_icon_size_dp";

    public SettingsBinding binding;
    /** Set while code writes the fields, so their watchers ignore it. */
    public boolean suppressTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new SettingsBinding();
        binding.root = root;
        binding.toolbarHeightInput = numberField(root, R.string.shortcut_toolbar_height_hint, new ShortcutSizeTextWatcher(this, (byte) 0), new FocusListener(this, (byte) 0));
        // The bar counts offsets from the minimum: 0 to 40 maps to 32 to 72 dp, so progress 4
        // means 36 dp.
        binding.toolbarHeightSlider = bar(root, 72 - 32, new ToolbarSizeChangeListener(this, (byte) 0));
        binding.iconSizeInput = numberField(root, R.string.shortcut_toolbar_icon_size_hint, new ShortcutSizeTextWatcher(this, (byte) 1), new FocusListener(this, (byte) 1));
        // Same offset scheme: 0 to 38 maps to 18 to 56 dp, so progress 10 means 28 dp.
        binding.iconSizeSlider = bar(root, 56 - 18, new ToolbarSizeChangeListener(this, (byte) 1));
        MaterialButton reset = button(context, R.string.candidate_height_reset, new ShortcutSizeClickListener(this, (byte) 0));
        root.addView(reset);
        return root;
    }

    private static TextInputEditText numberField(LinearLayout root, int hintRes, ShortcutSizeTextWatcher watcher, FocusListener focusListener) {
        TextInputLayout layout = new TextInputLayout(root.getContext());
        layout.setHint(root.getContext().getString(hintRes));
        TextInputEditText field = new TextInputEditText(layout.getContext());
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addTextChangedListener(watcher);
        field.setOnFocusChangeListener(focusListener);
        layout.addView(field);
        root.addView(layout);
        return field;
    }

    private static SeekBar bar(LinearLayout root, int max, ToolbarSizeChangeListener listener) {
        SeekBar bar = new SeekBar(root.getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded; setProgress from show also fires this callback
                // with fromUser false, which would otherwise feed the value straight back into the
                // listener.
                if (fromUser) listener.invoke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(bar);
        return bar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills both rows from storage without writing back; 36 and 28 dp are used when nothing is
        // stored.
        applyToolbarHeight(PreferenceStore.getPreferences().getInt(TOOLBAR_HEIGHT_KEY, 36), false);
        applyIconSize(PreferenceStore.getPreferences().getInt(ICON_SIZE_KEY, 28), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that no views outlive the fragment's view; the apply methods and show
        // dereference binding and must not run after this.
        binding = null;
    }

    /** Shows the height (kept within 32 to 72 dp), and stores it when save is set. */
    public final void applyToolbarHeight(int heightDp, boolean save) {
        // Clamping first keeps the field, the bar and the store in agreement: an entry of 100
        // becomes 72 with progress 40, and 10 becomes 32 with progress 0.
        int height = Math.max(32, Math.min(72, heightDp));
        show((TextInputEditText) binding.toolbarHeightInput, (SeekBar) binding.toolbarHeightSlider, height, height - 32);
        if (save) PreferenceStore.edit().putInt(TOOLBAR_HEIGHT_KEY, height).apply();
    }

    /** Shows the icon size (kept within 18 to 56 dp), and stores it when save is set. */
    public final void applyIconSize(int sizeDp, boolean save) {
        // Example: 60 becomes 56 with progress 38; 5 becomes 18 with progress 0.
        int size = Math.max(18, Math.min(56, sizeDp));
        show((TextInputEditText) binding.iconSizeInput, (SeekBar) binding.iconSizeSlider, size, size - 18);
        if (save) PreferenceStore.edit().putInt(ICON_SIZE_KEY, size).apply();
    }

    private void show(TextInputEditText field, SeekBar bar, int value, int progress) {
        suppressTextWatcher = true;
        String text = String.valueOf(value);
        // Identical text is not set again, so a field being typed into keeps its cursor instead of
        // having it reset by setText.
        if (field.getText() == null || !text.equals(field.getText().toString())) field.setText(text);
        suppressTextWatcher = false;
        // The bar is set after the flag is cleared; its own listener ignores this call through
        // fromUser instead.
        bar.setProgress(progress);
    }

    /** Shows the stored values again, for a field left empty or unreadable. */
    public final void resetToDefault() {
        // Reads the stored values rather than fixed numbers, so this undoes only edits that were
        // never saved.
        applyToolbarHeight(PreferenceStore.getPreferences().getInt(TOOLBAR_HEIGHT_KEY, 36), false);
        applyIconSize(PreferenceStore.getPreferences().getInt(ICON_SIZE_KEY, 28), false);
    }
}
