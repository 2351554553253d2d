/*
 * Builds a screen with a 200 dp keyboard preview on top. Below it, inside a scroll view, comes one
 * labelled slider per entry of the parallel KEYS, DEFAULTS, MAXIMUMS and LABELS arrays, and then a
 * reset button. When the user moves a slider, its value goes to MarginSettingAction, whose kind is
 * that slider's index. updateSliders pulls each stored float back into its slider, and
 * updatePreview asks the preview to lay out and draw again. Index i ties together key, default,
 * maximum, label, slider and action kind, so the arrays must keep the same length and order.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.qwerty_button_size;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.slider.Slider;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import unnamed.ActionClickListener3;
import unnamed.KeyboardLayout2;
import unnamed.KeyboardPreviewView;
import unnamed.MarginSettingAction;
import unnamed.PreferenceStore;

/** The QWERTY key margins, key and row sizes and text sizes, one slider each, over a keyboard preview. */
public final class QwertyMarginSettingFragment extends ListScreenFragment {

    /** Per slider, in the order of MarginSettingAction's types: the stored key, its default, its range and its label. */
    private static final String[] KEYS = {"qwerty_key_margin_top", "qwerty_key_margin_bottom", "qwerty_key_margin_left", "qwerty_key_margin_right",
            "qwerty_key_margin_gap", "qwerty_key_height", "qwerty_row_gap", "qwerty_function_text_size", "qwerty_letter_text_size"};
    /**
     * Used only when a key has no stored float yet. For example, a missing qwerty_key_height reads
     * as 18.
     */
    private static final float[] DEFAULTS = {5f, 2f, 23f, 9f, 4f, 18f, 9f, 12f, 18f};
    /**
     * The top of each slider's range. Every slider starts at 0 and moves in steps of 1.
     */
    private static final float[] MAXIMUMS = {30f, 30f, 60f, 60f, 20f, 60f, 30f, 30f, 40f};
    private static final int[] LABELS = {R.string.qwerty_margin_top, R.string.qwerty_margin_bottom, R.string.qwerty_margin_left, R.string.qwerty_margin_right,
            R.string.qwerty_margin_gap, R.string.qwerty_key_height, R.string.qwerty_row_gap, R.string.qwerty_function_text_size, R.string.qwerty_letter_text_size};

    /**
     * One slot per key. Slots stay null until onCreateView fills them, and updateSliders skips the
     * empty ones.
     */
    private final Slider[] sliders = new Slider[KEYS.length];
    private KeyboardPreviewView preview;

    /**
     * This and getPreferenceStore both return the shared PreferenceStore.INSTANCE.
     */
    public final PreferenceStore getAppPreference() {
        return PreferenceStore.INSTANCE;
    }

    public final PreferenceStore getPreferenceStore() {
        return PreferenceStore.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        preview = new KeyboardPreviewView(context, KeyboardLayout2.QWERTY);
        // Width MATCH_PARENT and a height of 200 dp in pixels, truncated.
        root.addView(preview, new LinearLayout.LayoutParams(-1, (int) (200 * getResources().getDisplayMetrics().density)));
        ScrollView scroll = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        for (int i = 0; i < KEYS.length; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            content.addView(label);
            Slider slider = new Slider(context);
            slider.setValueFrom(0f);
            slider.setValueTo(MAXIMUMS[i]);
            slider.setStepSize(1f);
            // The loop index becomes the action's kind, so it must match the key's position in
            // KEYS.
            MarginSettingAction action = new MarginSettingAction(this, (byte) i);
            slider.addOnChangeListener((s, value, fromUser) -> {
                // Only moves made by the user are forwarded, so the setValue calls in
                // updateSliders do not write values back.
                if (fromUser) action.invoke(value);
            });
            content.addView(slider);
            sliders[i] = slider;
        }
        // ActionClickListener3 gets this fragment and kind 29 for the reset button.
        content.addView(button(context, R.string.candidate_height_reset, new ActionClickListener3(this, (byte) 29)));
        // Height 0 with weight 1, so the scroll view fills the space below the preview.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        // Runs after every slider exists, so each shows its stored value before the screen
        // appears.
        updateSliders();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so updatePreview does nothing until the next onCreateView and the
        // old preview is not held.
        preview = null;
    }

    /** Moves each slider to its stored value. */
    public final void updateSliders() {
        for (int i = 0; i < KEYS.length; i++) {
            if (sliders[i] == null) continue;
            // The values are stored as floats. A key that was never written returns its default.
            float value = PreferenceStore.getPreferences().getFloat(KEYS[i], DEFAULTS[i]);
            // Rounded to a whole step and clamped to 0..max, because Slider rejects values outside
            // its range or off its step. For example, a stored key height of 72.6 rounds to 73,
            // then clamps to 60.
            sliders[i].setValue(Math.max(0f, Math.min(MAXIMUMS[i], Math.round(value))));
        }
    }

    public final void updatePreview() {
        // Returns quietly when called between onDestroyView and the next onCreateView.
        if (preview == null) return;
        // The preview lays its keys out with the stored margins when it is measured.
        preview.requestLayout();
        // invalidate also forces a redraw when the layout pass leaves the preview's size
        // unchanged.
        preview.invalidate();
    }

    /** After a margin changed: redraws the preview with the stored values. */
    public final void refreshMargins() {
        // Only the preview is refreshed. The sliders keep their current positions.
        updatePreview();
    }
}
