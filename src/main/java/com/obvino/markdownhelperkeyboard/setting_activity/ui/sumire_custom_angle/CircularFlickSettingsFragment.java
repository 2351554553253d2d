/*
 * Edits the circular flick keys: the ring's slot count (4 to 7), the flick distance, and the arc
 * that each slot covers. The view is built in code. A spinner picks the count, chips pick the
 * slot, and three sliders show the distance and the selected slot's start angle and sweep. slots
 * lists the slots in use, and angleMap holds each slot's (start, sweep) pair; both feed updateUi
 * and refreshPreview. isRestoring spans onCreateView to onViewCreated, so the first applySettings
 * reads the stored arcs instead of replacing them, and isBusy guards slider writes made by code
 * from the slider listeners.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.obvino.custom_keyboard.data.CircularFlickDirection;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import kotlin.Pair;

import unnamed.ActionClickListener3;
import unnamed.CircularFlickBinding;
import unnamed.CircularFlickSliderListener;
import unnamed.HiltFragmentBase3;
import unnamed.PreferenceStore;
import unnamed.SelectionListener;

/**
 * The circular flick keys: the slot count, the flick distance, and the arc that each slot covers
 * around the key (its start angle and sweep, in degrees).
 */
public final class CircularFlickSettingsFragment extends HiltFragmentBase3 {

    public PreferenceStore preferenceStore;
    public CircularFlickBinding binding;
    /** The slots in use, in ring order. */
    public final ArrayList slots = new ArrayList();
    /** The same ring that the angle sliders walk. */
    public final ArrayList directions = slots;
    /** Each slot's arc: its start angle and its sweep. */
    public final EnumMap angleMap = new EnumMap(CircularFlickDirection.class);
    /**
     * The slot whose arc the angle sliders show and edit; applySettings resets it to SLOT_0 when
     * the requested slot is not in use.
     */
    public CircularFlickDirection selectedDirection = CircularFlickDirection.SLOT_0;
    public CircularFlickDirection selectedSlot = CircularFlickDirection.SLOT_0;
    /** The narrowest sweep a slot may keep. */
    public final float minAngle = 20.0f;
    /** Set while code moves the sliders, so their listeners ignore the change. */
    public boolean isBusy;
    /** Set while the stored slot count and arcs are shown, so the spinner listener ignores it and the arcs are read back. */
    public boolean isRestoring;
    private Slider valueSlider;
    private Slider angleSlider;
    private Slider sweepSlider;
    private TextView previewText;

    public CircularFlickSettingsFragment() {
        super((byte) 3);
    }

    public final PreferenceStore getAppPreference() {
        return preferenceStore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Spinner countSpinner = new Spinner(context);
        List counts = new ArrayList();
        // Spinner positions 0 to 3 stand for counts 4 to 7, so a position is the count minus 4;
        // SelectionListener receives this list to map a position back to its count.
        for (int count = 4; count <= 7; count++) counts.add(new Pair(String.valueOf(count), count));
        ArrayList<String> labels = new ArrayList<>();
        for (Object pair : counts) labels.add((String) ((Pair) pair).getFirst());
        countSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        root.addView(countSpinner);
        ChipGroup chipGroup = new ChipGroup(context);
        chipGroup.setSingleSelection(true);
        // Seven chips, one per slot at the largest count; refreshSlotLabels hides those past the
        // current count.
        Chip[] chips = new Chip[7];
        for (int i = 0; i < chips.length; i++) {
            chips[i] = new Chip(context);
            chips[i].setId(View.generateViewId());
            chips[i].setCheckable(true);
            chips[i].setText(String.valueOf(i + 1));
            chipGroup.addView(chips[i]);
        }
        root.addView(chipGroup);
        TextView valueText = new TextView(context);
        root.addView(valueText);
        binding = new CircularFlickBinding(root, chipGroup, chips[0], chips[0], valueText);
        binding.chipSlot0 = chips[0];
        binding.chipSlot1 = chips[1];
        binding.chipSlot2 = chips[2];
        binding.chipSlot3 = chips[3];
        binding.chipSlot4 = chips[4];
        binding.chipSlot5 = chips[5];
        binding.chipSlot6 = chips[6];
        valueSlider = slider(root, 0.5f, 3.0f, 0.1f, new CircularFlickSliderListener(this, (byte) 0));
        angleSlider = slider(root, 0f, 359f, 1f, new CircularFlickSliderListener(this, (byte) 1));
        // The sweep slider starts at minAngle, so no slot can be narrowed below 20 degrees through
        // it, and 180 degrees is the widest arc.
        sweepSlider = slider(root, minAngle, 180f, 1f, new CircularFlickSliderListener(this, (byte) 2));
        previewText = new TextView(context);
        root.addView(previewText);
        MaterialButton reset = new MaterialButton(context);
        reset.setText(R.string.candidate_height_reset);
        reset.setOnClickListener(new ActionClickListener3(this, (byte) 1));
        root.addView(reset);
        chipGroup.setOnCheckedStateChangeListener((group, ids) -> {
            // With no chip checked this is View.NO_ID, which matches no chip, so the selection
            // stays as it was.
            int checked = group.getCheckedChipId();
            for (int i = 0; i < chips.length; i++) {
                if (chips[i].getId() == checked) {
                    selectedDirection = slotAt(i);
                    updateUi();
                }
            }
        });
        // Raised before the stored position is set and cleared at the end of onViewCreated, so the
        // stored arcs survive the first applySettings.
        isRestoring = true;
        countSpinner.setSelection(PreferenceStore.getCircularFlickMode() - 4);
        countSpinner.setOnItemSelectedListener(new SelectionListener(this, counts, (byte) 1));
        return root;
    }

    private static CircularFlickDirection slotAt(int index) {
        // Indexes the full seven-slot order whatever the current count, so chip i always maps to
        // the same slot.
        return (CircularFlickDirection) CircularFlickDirection.Companion.slots(7).get(index);
    }

    private static Slider slider(LinearLayout root, float from, float to, float step, Slider.OnChangeListener listener) {
        Slider slider = new Slider(root.getContext());
        slider.setValueFrom(from);
        slider.setValueTo(to);
        slider.setStepSize(step);
        slider.addOnChangeListener(listener);
        root.addView(slider);
        return slider;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs while isRestoring is still set, so the stored arcs replace the equal split and
        // nothing is written back.
        applySettings(PreferenceStore.getSelectedDirection());
        isRestoring = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // refreshViews and updateUi check only binding before touching the sliders, so the slider
        // references are cleared together with it.
        valueSlider = angleSlider = sweepSlider = null;
        previewText = null;
    }

    /** Shows the stored slot count, distance and (when the screen opens) arcs, with direction selected. */
    public final void applySettings(CircularFlickDirection direction) {
        int count = PreferenceStore.getCircularFlickMode();
        slots.clear();
        // Rebuilt from the stored count before applyCount, which walks this list to assign the
        // arcs.
        slots.addAll(CircularFlickDirection.Companion.slots(count));
        // Equal arcs are always laid out first; when restoring, the stored arcs are merged over
        // them, so any slot missing from the stored JSON keeps its equal share.
        applyCount(count);
        // The stored JSON maps each slot to a (start, sweep) pair of floats; slotAnglesKey
        // supplies both the preference key and the default string.
        if (isRestoring) angleMap.putAll(PreferenceStore.exportCodec.fromJson(PreferenceStore.getPreferences().getString(PreferenceStore.slotAnglesKey.getFirst(), PreferenceStore.slotAnglesKey.getSecond()), new TypeToken<EnumMap<CircularFlickDirection, Pair<Float, Float>>>() {}.getType()));
        refreshSlotLabels(count);
        // A slot that is not in use at this count falls back to SLOT_0.
        selectedDirection = slots.contains(direction) ? direction : CircularFlickDirection.SLOT_0;
        refreshViews();
    }

    /** Splits the ring into count equal arcs, the first starting at the top, and stores them unless the stored ones are shown. */
    public final void applyCount(int count) {
        angleMap.clear();
        // Example: a count of 5 gives a sweep of 72, so the slots start at 0, 72, 144, 216 and 288
        // degrees.
        float sweep = 360.0f / count;
        for (int i = 0; i < slots.size(); i++) {
            // Here i * sweep stays below 360, so normalizeAngle leaves it unchanged; it matters
            // for starts set through applyArc.
            angleMap.put(slots.get(i), new Pair(normalizeAngle(i * sweep), sweep));
        }
        if (!isRestoring) storeArcs();
    }

    /** Shows a chip for each slot in use. */
    public final void refreshSlotLabels(int count) {
        ChipGroup group = binding.chipGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Chip i stays visible while i is below count: with 5, the chips labelled 1 to 5 show
            // and 6 and 7 are gone.
            group.getChildAt(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    public final void applyArc(CircularFlickDirection direction, float start, float sweep) {
        // Only the start is wrapped into 0 to 360; the sweep is stored as given.
        angleMap.put(direction, new Pair(normalizeAngle(start), sweep));
        // Each edit rewrites the whole map as a single JSON string.
        storeArcs();
    }

    /** Stores the arcs as shown, for the screen to read back when it opens again. */
    private void storeArcs() {
        PreferenceStore.edit().putString(PreferenceStore.slotAnglesKey.getFirst(), PreferenceStore.exportCodec.toJson(angleMap)).apply();
    }

    public static float normalizeAngle(float angle) {
        // Java's % keeps the dividend's sign, so -30 % 360 is -30, which the next line lifts to
        // 330; 370 becomes 10.
        float normalized = angle % 360.0f;
        return normalized < 0 ? normalized + 360.0f : normalized;
    }

    public final void beginValueEdit() {
        prepareChange();
    }

    public final void beginAngleEdit() {
        prepareChange();
    }

    /** Stores the selected slot before a change, so the screen reopens on it. */
    public final void prepareChange() {
        // The slot is stored by its enum name, so renaming a constant loses the stored selection.
        PreferenceStore.edit().putString(PreferenceStore.selectedDirectionKey.getFirst(), selectedDirection.name()).apply();
    }

    public final void finishAngleEdit() {
        // After an edit ends, the sliders are re-synced from storage and angleMap, so they snap to
        // what was kept.
        refreshViews();
    }

    /** Moves the sliders to the stored distance and the selected slot's arc. */
    public final void refreshViews() {
        // Guards calls that arrive after onDestroyView, when the sliders are gone.
        if (binding == null) return;
        isBusy = true;
        float value = PreferenceStore.getPreferences().getFloat(PreferenceStore.sliderKeys.getFirst(), PreferenceStore.sliderKeys.getSecond());
        // Rounded to the slider's 0.1 step and clamped to 0.5 to 3.0, because Slider rejects
        // values off its range or step; for example, 1.26 becomes 1.3.
        valueSlider.setValue(Math.max(0.5f, Math.min(3.0f, Math.round(value * 10) / 10.0f)));
        // The label shows the raw stored value with one decimal, formatted in the default locale,
        // so it can differ from the clamped slider.
        binding.valueText.setText(String.format("%.1f", value));
        isBusy = false;
        updateUi();
    }

    public final void updateUi() {
        if (binding == null) return;
        Pair arc = (Pair) angleMap.get(selectedDirection);
        if (arc != null) {
            isBusy = true;
            // Rounded to whole degrees for the 1-degree step; % 360 turns 359.6, which rounds to
            // 360, into 0 so that it stays within 0 to 359.
            angleSlider.setValue(Math.round(((Number) arc.getFirst()).floatValue()) % 360);
            // The sweep is rounded and clamped to 20 to 180; a seven-slot split of about 51.43
            // degrees shows as 51.
            sweepSlider.setValue(Math.max(minAngle, Math.min(180f, Math.round(((Number) arc.getSecond()).floatValue()))));
            isBusy = false;
        }
        refreshPreview();
    }

    /** Lists each slot's arc. */
    public final void refreshPreview() {
        // Null once the view is destroyed.
        if (previewText == null) return;
        StringBuilder text = new StringBuilder();
        for (Object slot : slots) {
            Pair arc = (Pair) angleMap.get(slot);
            if (arc == null) continue;
            // The selected slot's line is marked with "> ", for example "> SLOT_0: 0° + 72°" in a
            // five-slot ring.
            text.append(slot == selectedDirection ? "> " : "  ").append(((Enum) slot).name()).append(": ")
                    .append(Math.round(((Number) arc.getFirst()).floatValue())).append("° + ")
                    .append(Math.round(((Number) arc.getSecond()).floatValue())).append("°\n");
        }
        previewText.setText(text);
    }
}
