/*
 * Builds the hierarchical flick angle margin screen in code: a label showing the margin in
 * degrees, a slider from 0 to 45 in whole-degree steps, and a reset button. The stored value is
 * read once when the view is created, clamped into the slider's range and shown. Only slider moves
 * made by the user write it back, through applyMargin. The view references are dropped in
 * onDestroyView, so applyMargin must cope with a missing label.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_flick_angle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import unnamed.ActionClickListener3;
import unnamed.HiltFragmentBase3;
import unnamed.PreferenceStore;

/** The angle margin, in degrees, kept between the directions of a hierarchical flick key. */
public final class HierarchicalFlickAngleMarginFragment extends HiltFragmentBase3 {

    private static final String MARGIN_KEY = "hierarchical_flick_angle_margin";

    public PreferenceStore preferenceStore;
    public Slider marginSlider;
    private TextView valueText;

    public HierarchicalFlickAngleMarginFragment() {
        super((byte) 5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        valueText = new TextView(context);
        root.addView(valueText);
        marginSlider = new Slider(context);
        marginSlider.setValueFrom(0f);
        marginSlider.setValueTo(45f);
        marginSlider.setStepSize(1f);
        // Clamps the stored value into 0..45 so the setValue below stays inside the slider's
        // range: a stored 60 becomes 45, a stored -3 becomes 0, and a missing key gives 20.
        int margin = Math.max(0, Math.min(45, PreferenceStore.getPreferences().getInt(MARGIN_KEY, 20)));
        marginSlider.setValue(margin);
        // The listener is added after setValue, so setting the starting value does not call it.
        marginSlider.addOnChangeListener((slider, value, fromUser) -> {
            // Values set from code are not stored; only user drags are. With a step of 1 the value
            // is already whole, so Math.round only turns it into an int.
            if (fromUser) applyMargin(Math.round(value), true);
        });
        root.addView(marginSlider);
        MaterialButton reset = new MaterialButton(context);
        reset.setText(R.string.candidate_height_reset);
        reset.setOnClickListener(new ActionClickListener3(this, (byte) 15));
        root.addView(reset);
        // Shows the starting value without saving, so just opening the screen writes nothing.
        applyMargin(margin, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        marginSlider = null;
        valueText = null;
    }

    /** Shows the margin, and stores it when save is set. */
    public final void applyMargin(int degrees, boolean save) {
        // The label is null after onDestroyView; a later call then only stores the value.
        if (valueText != null) valueText.setText(degrees + "°");
        if (save) PreferenceStore.edit().putInt(MARGIN_KEY, degrees).apply();
    }
}
