/*
 * Handles drags on three sliders of the circular flick settings screen, with kind picking which
 * one. Kind 0 stores a float preference and shows it with one decimal. The other kinds rewrite the
 * start and sweep arcs of two neighbouring slots in the fragment's angleMap. Changes set from code
 * (fromUser false) and changes made while the fragment is busy are ignored, so writing slider
 * values back from code does not start a new edit. An angle edit calls beginAngleEdit first and,
 * when it applies, finishAngleEdit after two applyArc calls. The two slots' combined span stays
 * the same, and each keeps at least minAngle.
 */
package unnamed;

import com.google.android.material.slider.Slider;

import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

public final class CircularFlickSliderListener implements Slider.OnChangeListener {
    public final byte kind;
    public final CircularFlickSettingsFragment fragment;

    public CircularFlickSliderListener(CircularFlickSettingsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ArrayList arrayList;
        Pair pair;
        boolean zIsEmpty;
        boolean zIsEmpty2;
        switch (this.kind) {
            case 0:
                if (!fromUser || this.fragment.isBusy) {
                    return;
                }
                // beginValueEdit runs before the preference write.
                this.fragment.beginValueEdit();
                // apply stores the value in memory at once and writes it to disk in the
                // background.
                PreferenceStore.getPreferences().edit().putFloat((String) PreferenceStore.sliderKeys.getFirst(), value).apply();
                CircularFlickBinding circularFlickBinding = this.fragment.binding;
                // One decimal in the default locale: 12.345 shows as "12.3".
                circularFlickBinding.valueText.setText(String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)));
                return;
            case 1:
                // Moves the boundary between the previous slot and the selected one.
                if (fromUser && !this.fragment.isBusy) {
                    arrayList = this.fragment.directions;
                    if (!arrayList.isEmpty()) {
                        this.fragment.beginAngleEdit();
                        CircularFlickDirection circularFlickDirection = this.fragment.selectedDirection;
                        zIsEmpty = arrayList.isEmpty();
                        CircularFlickDirection circularFlickDirection2 = CircularFlickDirection.SLOT_0;
                        if (zIsEmpty) {
                            pair = new Pair(circularFlickDirection2, circularFlickDirection2);
                        } else {
                            // Neighbours wrap around the ring. With 4 slots and the selected one
                            // at index 0, the previous slot is (0-1+4)%4 = 3 and the next is 1. A
                            // selection missing from the list falls back to slot 0 on both sides.
                            int iIndexOf = arrayList.indexOf(circularFlickDirection);
                            int size = arrayList.size();
                            if (iIndexOf == -1) {
                                pair = new Pair(arrayList.get(0), arrayList.get(0));
                            } else {
                                pair = new Pair(arrayList.get(((iIndexOf - 1) + size) % size), arrayList.get((iIndexOf + 1) % size));
                            }
                        }
                        CircularFlickDirection circularFlickDirection3 = (CircularFlickDirection) pair.component1();
                        CircularFlickDirection circularFlickDirection4 = (CircularFlickDirection) pair.component2();
                        // angleMap values are (start, sweep) pairs, and a slot with no entry
                        // counts as starting at 0 with a sweep of 90.
                        Pair pair2 = (Pair) this.fragment.angleMap.get(circularFlickDirection3);
                        if (pair2 == null) {
                            pair2 = new Pair(Float.valueOf(0.0f), Float.valueOf(90.0f));
                        }
                        float fFloatValue = ((Number) pair2.component1()).floatValue();
                        Pair pair3 = (Pair) this.fragment.angleMap.get(circularFlickDirection4);
                        if (pair3 == null) {
                            pair3 = new Pair(Float.valueOf(0.0f), Float.valueOf(90.0f));
                        }
                        float fFloatValue3 = ((Number) pair3.component1()).floatValue();
                        // The span runs from the previous slot's start to the next slot's start,
                        // which covers both the previous slot and the selected one. For example,
                        // previous start 0 and next start 180 give 180.
                        float fNormalizeAngle = CircularFlickSettingsFragment.normalizeAngle(fFloatValue3 - fFloatValue);
                        float f11 = this.fragment.minAngle;
                        // If the span is no more than twice minAngle, no split can leave both
                        // slots at least minAngle wide. For example, minAngle 30 and span 60 leave
                        // nothing to move, so the edit is dropped.
                        if (fNormalizeAngle <= 2.0f * f11) {
                            return;
                        }
                        // The slider value is an absolute boundary angle, turned into an offset
                        // from the previous start and clamped to [minAngle, span-minAngle]. For
                        // example, start 0, span 180, minAngle 20 and value 200 clamp to 160. The
                        // previous slot becomes (0,160) and the selected slot becomes (160,20).
                        float fCoerceInFloat = KeyboardUtils.coerceInFloat(CircularFlickSettingsFragment.normalizeAngle(value - fFloatValue), f11, fNormalizeAngle - f11);
                        float fNormalizeAngle3 = CircularFlickSettingsFragment.normalizeAngle(fFloatValue + fCoerceInFloat);
                        float f12 = fNormalizeAngle - fCoerceInFloat;
                        this.fragment.applyArc(circularFlickDirection3, fFloatValue, fCoerceInFloat);
                        this.fragment.applyArc(this.fragment.selectedDirection, fNormalizeAngle3, f12);
                        this.fragment.finishAngleEdit();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Changes the width of the selected slot; the following slot takes the rest.
                if (fromUser && !this.fragment.isBusy) {
                    arrayList = this.fragment.directions;
                    if (!arrayList.isEmpty()) {
                        this.fragment.beginAngleEdit();
                        Pair pair4 = (Pair) this.fragment.angleMap.get(this.fragment.selectedDirection);
                        if (pair4 == null) {
                            pair4 = new Pair(Float.valueOf(0.0f), Float.valueOf(90.0f));
                        }
                        float fFloatValue5 = ((Number) pair4.component1()).floatValue();
                        CircularFlickDirection circularFlickDirection5 = this.fragment.selectedDirection;
                        zIsEmpty2 = arrayList.isEmpty();
                        CircularFlickDirection circularFlickDirection6;
                        if (zIsEmpty2) {
                            circularFlickDirection6 = CircularFlickDirection.SLOT_0;
                        } else {
                            int iIndexOf2 = arrayList.indexOf(circularFlickDirection5);
                            if (iIndexOf2 == -1) {
                                circularFlickDirection6 = (CircularFlickDirection) arrayList.get(0);
                            } else {
                                // The next slot wraps as well: the last index, 3 of 4, is followed
                                // by index 0.
                                circularFlickDirection6 = (CircularFlickDirection) arrayList.get((iIndexOf2 + 1) % arrayList.size());
                            }
                        }
                        Pair pair5 = (Pair) this.fragment.angleMap.get(circularFlickDirection6);
                        if (pair5 == null) {
                            pair5 = new Pair(Float.valueOf(0.0f), Float.valueOf(90.0f));
                        }
                        float fFloatValue7 = ((Number) pair5.component1()).floatValue();
                        // This span runs from the selected slot's start to the next slot's end,
                        // which is its start plus its sweep. For example, selected start 90 and
                        // next (180,90) give an end of 270 and a span of 180.
                        float fNormalizeAngle4 = CircularFlickSettingsFragment.normalizeAngle(CircularFlickSettingsFragment.normalizeAngle(((Number) pair5.component2()).floatValue() + fFloatValue7) - fFloatValue5);
                        float f15 = this.fragment.minAngle;
                        if (fNormalizeAngle4 <= 2.0f * f15) {
                            return;
                        }
                        // Here the slider value is the sweep itself, clamped the same way. With
                        // span 180 and minAngle 20, a value of 170 becomes 160: the selected slot
                        // becomes (90,160) and the next slot (250,20).
                        float fCoerceInFloat2 = KeyboardUtils.coerceInFloat(value, f15, fNormalizeAngle4 - f15);
                        float fNormalizeAngle5 = CircularFlickSettingsFragment.normalizeAngle(fFloatValue5 + fCoerceInFloat2);
                        float f16 = fNormalizeAngle4 - fCoerceInFloat2;
                        this.fragment.applyArc(this.fragment.selectedDirection, fFloatValue5, fCoerceInFloat2);
                        this.fragment.applyArc(circularFlickDirection6, fNormalizeAngle5, f16);
                        this.fragment.finishAngleEdit();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
