/*
 * Sets the landscape candidate view height and the candidate text size, with a preview whose
 * container is resized live. The height is kept in dp between minHeightDp and maxHeightDp,
 * converted to pixels with the display density, and stored under a key chosen by the landscape
 * columns setting. The drag handle, the height slider and the toolbar menu all feed applyHeight or
 * updatePreview. All views live in binding, which onDestroyView clears, and every drawing method
 * returns early while binding is null. The slider listeners save only on user changes, so the
 * setValue calls inside applyHeight and applyTextSize neither save nor loop.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.emysti.edou.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Ref;

import unnamed.CandidateHeightTouchListener;
import unnamed.ConverterHolder;
import unnamed.HiltFragmentBase3;
import unnamed.KeyboardOverrideStore;
import unnamed.LayoutChangeListener;
import unnamed.MultiActionListener;
import unnamed.PreferenceStore;
import unnamed.SettingsBinding;

/**
 * The landscape candidate view height: a preview strip whose handle is dragged to the height, a
 * height slider and the candidate text size.
 */
public final class CandidateHeightLandscapeSettingFragment extends HiltFragmentBase3 {

    public PreferenceStore preferenceStore;
    public ConverterHolder converterHolder;
    public KeyboardOverrideStore keyboardOverrideStore;
    public SettingsBinding binding;
    /**
     * These height limits in dp set the slider range and the clamp in applyHeight; multiplied by
     * density, they also bound the drag.
     */
    public final short maxHeightDp = 300;
    public final byte minHeightDp = 30;
    public final float defaultTextSize = 14.0f;
    public boolean withCandidates = true;

    public CandidateHeightLandscapeSettingFragment() {
        super((byte) 0);
    }

    public final PreferenceStore getAppPreference() {
        return preferenceStore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        float density = getResources().getDisplayMetrics().density;
        binding = new SettingsBinding();
        NestedScrollView scroll = new NestedScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        binding.root = scroll;
        binding.scrollView = scroll;
        binding.contentView = content;
        // The menu of MultiActionListener's height roles: the heights per row count, and reset.
        MaterialToolbar toolbar = new MaterialToolbar(context);
        toolbar.getMenu().add(0, R.id.action_candidate_default_height, 0, R.string.candidate_height_defaults);
        toolbar.getMenu().add(0, R.id.action_reset, 0, R.string.candidate_height_reset);
        toolbar.setOnMenuItemClickListener(new MultiActionListener(this, (byte) 0));
        content.addView(toolbar);
        TextView label = new TextView(context);
        content.addView(label);
        binding.heightLabel = label;
        FrameLayout preview = new FrameLayout(context);
        FrameLayout candidates = new FrameLayout(context);
        TextView sample = new TextView(context);
        sample.setText(R.string.candidate_height_sample);
        candidates.addView(sample);
        // Starts at the stored height without clamping; applyHeight clamps it later in
        // onViewCreated.
        preview.addView(candidates, new FrameLayout.LayoutParams(-1, toPixels(getSavedHeight())));
        content.addView(preview);
        binding.previewContainer = preview;
        binding.candidateContainer = candidates;
        View handle = new View(context);
        handle.setBackgroundColor(0xFF607D8B);
        // The handle is 16 dp tall at any density.
        content.addView(handle, new LinearLayout.LayoutParams(-1, (int) (16 * density)));
        binding.dragHandle = handle;
        // The listener bounds the dragged height in pixels, then in dp.
        handle.setOnTouchListener(new CandidateHeightTouchListener(this, new Ref.FloatRef(), new Ref.IntRef(), minHeightDp * density, maxHeightDp * density, density, (byte) 0));
        Slider heightSlider = new Slider(context);
        heightSlider.setValueFrom(minHeightDp);
        heightSlider.setValueTo(maxHeightDp);
        heightSlider.setStepSize(1f);
        content.addView(heightSlider);
        binding.heightSlider = heightSlider;
        heightSlider.addOnChangeListener((slider, value, fromUser) -> {
            // applyHeight calls setValue on this slider, which reports fromUser as false, so this
            // guard keeps that call from saving again or re-entering.
            if (fromUser) applyHeight(Math.round(value), true);
        });
        Slider textSlider = new Slider(context);
        textSlider.setValueFrom(8f);
        textSlider.setValueTo(32f);
        textSlider.setStepSize(1f);
        textSlider.addOnChangeListener((slider, value, fromUser) -> {
            // Same guard as the height slider: only a move by the user stores the size.
            if (fromUser) applyTextSize(value, true);
        });
        content.addView(textSlider);
        binding.textSizeSlider = textSlider;
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
        resetToggles();
        applyTextSize(PreferenceStore.getCandidateTextSize(), false);
        // The height slider needs a value within its range before the first layout.
        applyHeight(getSavedHeight(), false);
        updateSummary();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, applyHeight, applyTextSize and updatePreview return at once.
        binding = null;
    }

    /** After the first layout: shows the stored height. */
    public final void onViewLaidOut() {
        applyHeight(getSavedHeight(), false);
        // Mask 3 passes 0 and 0.0f, so the preview takes the stored height and leaves the text
        // size alone.
        updatePreview$default(this, 0, 0.0f, 3);
    }

    private String columns() {
        return PreferenceStore.getColumnsSetting(true);
    }

    public final int getSavedHeight() {
        // Reads the height for the current landscape columns setting, so each columns choice keeps
        // its own height.
        return PreferenceStore.getHeightSetting(columns(), true);
    }

    public final int getDefaultHeight() {
        // The default is the second half of the key pair whose first half saveHeight writes under.
        return PreferenceStore.keyPairFor(columns(), true).getSecond();
    }

    public final void saveHeight(int heightDp) {
        PreferenceStore.edit().putInt(PreferenceStore.keyPairFor(columns(), true).getFirst(), heightDp).apply();
    }

    public final int toPixels(int dp) {
        // Rounds to the nearest pixel: 100 dp at density 2.625 is 262.5, which becomes 263.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void setContainerHeight(int heightPx) {
        FrameLayout candidates = (FrameLayout) binding.candidateContainer;
        ViewGroup.LayoutParams params = candidates.getLayoutParams();
        // Only the height changes; the width stays match parent, as set when the container was
        // added.
        params.height = heightPx;
        candidates.setLayoutParams(params);
    }

    public final void updateHeightLabel(int heightDp) {
        ((TextView) binding.heightLabel).setText(getString(R.string.candidate_height_value, heightDp));
    }

    /** Shows heightDp (kept within the limits), and stores it when save is set. */
    public final void applyHeight(int heightDp, boolean save) {
        if (binding == null) return;
        // Clamps to 30..300, so 350 becomes 300 and 10 becomes 30; the clamped value is the one
        // shown and saved.
        int height = Math.max(minHeightDp, Math.min(maxHeightDp, heightDp));
        setContainerHeight(toPixels(height));
        updateHeightLabel(height);
        ((Slider) binding.heightSlider).setValue(height);
        if (save) saveHeight(height);
    }

    public final void applyTextSize(float size, boolean save) {
        if (binding == null) return;
        // The size is clamped to 8..32 sp. The slider gets the rounded value because its step is
        // 1, so 14.6 shows as 15 on the slider while the sample uses 14.6.
        float clamped = Math.max(8f, Math.min(32f, size));
        ((Slider) binding.textSizeSlider).setValue(Math.round(clamped));
        // The sample is the candidate container's first child, added when the view was built.
        TextView sample = (TextView) ((FrameLayout) binding.candidateContainer).getChildAt(0);
        sample.setTextSize(clamped);
        if (save) PreferenceStore.setCandidateTextSize(clamped);
    }

    /** Shows the stored text size again. */
    public final void resetToggles() {
        applyTextSize(PreferenceStore.getCandidateTextSize(), false);
    }

    public final void updateSummary() {
        updateHeightLabel(getSavedHeight());
    }

    /** Shows the preview at heightDp, or the stored height when heightDp is 0; textSize 0 keeps the text size. */
    public final void updatePreview(int heightDp, float textSize) {
        if (binding == null) return;
        // Unlike applyHeight, this neither clamps heightDp nor moves the slider or the label.
        setContainerHeight(toPixels(heightDp != 0 ? heightDp : getSavedHeight()));
        if (textSize != 0.0f) applyTextSize(textSize, false);
    }

    /** updatePreview with the defaults picked by mask: bit 1 the stored height, bit 2 the current text size. */
    public static void updatePreview$default(CandidateHeightLandscapeSettingFragment fragment, int heightDp, float textSize, int mask) {
        // Bit 1 replaces heightDp with 0 and bit 2 replaces textSize with 0.0f, which
        // updatePreview reads as the stored height and the current size. With mask 2 and heightDp
        // 120, the preview shows 120 dp at the current text size.
        fragment.updatePreview((mask & 1) != 0 ? 0 : heightDp, (mask & 2) != 0 ? 0.0f : textSize);
    }
}
