/*
 * Binds a keyboard sizing screen: a row of sliders with value labels, an input-mode toggle, an
 * optional guide switch and reset buttons. The constructor reads the saved mode and guide state,
 * builds the ordered map from sizing items to slider and label ids, sets each slider's range, step
 * and listeners, then wires the other controls and calls refresh. refresh loads values for the
 * current mode and guide state, moves the sliders, rewrites the labels and reports the values to
 * sizeChangeListener. saveState writes the same two bundle keys the constructor reads, so both
 * sides must keep those keys in step.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.obvino.custom_keyboard.data.KeyboardInputMode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class SizingGuideController {
    public final View rootView;
    public final boolean compact;
    public final boolean modesEnabled;
    public final boolean guideEnabled;
    public final boolean specialEnabled;
    public final Function2 sizesProvider;
    public final TriFunction guideFactory;
    public final TriFunction sizeChangeListener;
    public final SingleArgFunction widthInheritedProvider;
    public final SingleArgFunction inheritedProvider;
    public final MaterialButtonToggleGroup modeGroup;
    public final MaterialSwitch guideSwitch;
    public KeyboardInputMode inputMode;
    public KeyboardSizingValues currentSizes;
    public final LinkedHashMap itemViews;

    public SizingGuideController(View rootView, Bundle bundle, boolean compact, boolean modesEnabled,
            Function2 sizesProvider, TriFunction guideFactory, TriFunction sizeChangeListener,
            SingleArgFunction widthInheritedProvider, SingleArgFunction inheritedProvider, int defaultFlags) {
        // bits of defaultFlags select the default values of the optional settings
        boolean modes = (defaultFlags & 8) != 0 ? true : modesEnabled;
        // Flag 0x10 turns on the guide item and a clear 0x20 turns on the special items; for
        // example defaultFlags 0x18 gives modes, guide and special all true.
        boolean guide = (defaultFlags & 0x10) != 0;
        boolean special = (defaultFlags & 0x20) == 0;
        this.rootView = rootView;
        this.compact = compact;
        this.modesEnabled = modes;
        this.guideEnabled = guide;
        this.specialEnabled = special;
        this.sizesProvider = sizesProvider;
        this.guideFactory = guideFactory;
        this.sizeChangeListener = sizeChangeListener;
        this.widthInheritedProvider = widthInheritedProvider;
        this.inheritedProvider = inheritedProvider;
        this.modeGroup = (MaterialButtonToggleGroup) rootView.findViewById(R.id.sizingModes);
        this.guideSwitch = (MaterialSwitch) rootView.findViewById(R.id.sizingGuidePreview);
        KeyboardInputMode mode;
        // A missing bundle, a missing key or a name that matches no KeyboardInputMode entry all
        // fall back to HIRAGANA.
        if (bundle != null) {
            String savedMode = bundle.getString("sizingMode");
            if (savedMode != null) {
                Iterator iterator = KeyboardInputMode.getEntries().iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!ObjectEquality.areEqual(((KeyboardInputMode) found).name(), savedMode));
                mode = (KeyboardInputMode) found;
                if (mode == null) {
                    mode = KeyboardInputMode.HIRAGANA;
                }
            } else {
                mode = KeyboardInputMode.HIRAGANA;
            }
        } else {
            mode = KeyboardInputMode.HIRAGANA;
        }
        this.inputMode = mode;
        // This first load is replaced by the one refresh does at the end of the constructor.
        currentSizes = (KeyboardSizingValues) this.sizesProvider.invoke(mode,
                bundle != null ? bundle.getBoolean("sizingGuides") : false);
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>(SizingItem.CENTER, new Pair<>(R.id.sizingCenter, R.id.sizingCenterValue));
        SizingItem width = SizingItem.WIDTH;
        pairs[1] = new Pair<>(width, new Pair<>(R.id.sizingWidth, R.id.sizingWidthValue));
        SizingItem height = SizingItem.HEIGHT;
        pairs[2] = new Pair<>(height, new Pair<>(R.id.sizingHeight, R.id.sizingHeightValue));
        // A LinkedHashMap keeps insertion order, so sliders and labels are always handled as
        // center, width, height, then guide, icon, special, special width and special height, for
        // those present.
        LinkedHashMap map = new LinkedHashMap<>(MapCapacity.forSize(3));
        MapUtils.putPairs(map, pairs);
        SizingItem guideItem = SizingItem.GUIDE;
        if (this.guideEnabled) {
            map.put(guideItem, new Pair<>(R.id.sizingGuide, R.id.sizingGuideValue));
        }
        SizingItem icon = SizingItem.ICON;
        // Icon and special are left out only on a compact layout with special items off.
        if (!this.compact || this.specialEnabled) {
            map.put(icon, new Pair<>(R.id.sizingIcon, R.id.sizingIconValue));
            map.put(SizingItem.SPECIAL, new Pair<>(R.id.sizingSpecial, R.id.sizingSpecialValue));
        }
        SizingItem specialHeight = SizingItem.SPECIAL_HEIGHT;
        SizingItem specialWidth = SizingItem.SPECIAL_WIDTH;
        if (this.specialEnabled) {
            map.put(specialWidth, new Pair<>(R.id.sizingSpecialWidth, R.id.sizingSpecialWidthValue));
            map.put(specialHeight, new Pair<>(R.id.sizingSpecialHeight, R.id.sizingSpecialHeightValue));
        }
        this.itemViews = map;
        if (this.guideSwitch != null) {
            this.guideSwitch.setChecked(bundle != null ? bundle.getBoolean("sizingGuides") : false);
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.itemViews.entrySet()) {
            SizingItem key = (SizingItem) entry.getKey();
            Slider slider = (Slider) this.rootView.findViewById(((Number) ((Pair) entry.getValue()).getFirst()).intValue());
            int ordinal = key.ordinal();
            // slider bounds per sizing item
            SliderBounds bounds;
            // The branches follow SizingItem ordinals: 0 gets 8 to 32 (4 to 40 when compact with
            // guides), 1 gets 6 to 16, 4 gets 40 to 200 with special items on (40 to 220
            // otherwise), 5 gets 8 to 32, and the rest 40 to 220 (60 to 140 when compact).
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (this.compact) {
                                bounds = new SliderBounds(60.0F, 140.0F);
                            } else {
                                bounds = new SliderBounds(40.0F, 220.0F);
                            }
                        } else {
                            bounds = new SliderBounds(8.0F, 32.0F);
                        }
                    } else if (this.specialEnabled) {
                        bounds = new SliderBounds(40.0F, 200.0F);
                    } else {
                        bounds = new SliderBounds(40.0F, 220.0F);
                    }
                } else {
                    bounds = new SliderBounds(6.0F, 16.0F);
                }
            } else if (this.compact && this.guideEnabled) {
                bounds = new SliderBounds(4.0F, 40.0F);
            } else {
                bounds = new SliderBounds(8.0F, 32.0F);
            }
            slider.setValueFrom(bounds.min);
            slider.setValueTo(bounds.max);
            // Whole steps of 1 apply to the five percentage items, and to the guide item when
            // modes are off; every other item slides continuously with step 0.
            slider.setStepSize(!CollectionUtils.listOf(new SizingItem[]{width, height, icon, specialWidth, specialHeight}).contains(key)
                    && (key != guideItem || this.modesEnabled) ? 0.0F : 1.0F);
            slider.setLabelFormatter(new CallbackHolder2(this, key, (byte) 17));
            // Each slider shares its own touch flag between its touch listener and its value
            // listener.
            kotlin.jvm.internal.Ref.BooleanRef touchState = new kotlin.jvm.internal.Ref.BooleanRef();
            slider.addOnSliderTouchListener(new SizingTouchListener(touchState, this, key, slider));
            SizingValueListener valueListener = new SizingValueListener(touchState, this, key);
            slider.addOnChangeListener(valueListener);
        }
        int checkedId;
        // Only three input modes map to a toggle button; any other mode ends in
        // noWhenBranchMatched followed by a thrown exception.
        switch (this.inputMode) {
            case HIRAGANA:
                checkedId = R.id.sizingJapanese;
                break;
            case ENGLISH:
                checkedId = R.id.sizingEnglish;
                break;
            case SYMBOLS:
                checkedId = R.id.sizingNumbers;
                break;
            default:
                ErrorReporter.noWhenBranchMatched();
                throw null;
        }
        // The mode is checked before the checked-change listener is added, so setting the first
        // state does not fire it.
        this.modeGroup.check(checkedId);
        this.modeGroup.addOnButtonCheckedListener(new CheckedChangeHandler(this, (byte) 1));
        if (this.guideSwitch != null) {
            this.guideSwitch.setOnCheckedChangeListener(new CheckedChangeListener2(this, (byte) 3));
        }
        // Without modes the toggle, its label and the mode reset button are hidden, while the
        // reset-all button stays.
        if (!this.modesEnabled) {
            this.modeGroup.setVisibility(8);
            this.rootView.findViewById(R.id.sizingModeLabel).setVisibility(8);
            this.rootView.findViewById(R.id.sizingResetMode).setVisibility(8);
        }
        ((MaterialButton) this.rootView.findViewById(R.id.sizingResetMode)).setOnClickListener(new SizingResetListener(this, (byte) 0));
        ((MaterialButton) this.rootView.findViewById(R.id.sizingResetAll)).setOnClickListener(new SizingResetListener(this, (byte) 1));
        // refresh must run last, since it reads the sliders, labels and switch set up above.
        refresh();
    }

    /**
     * Returns the label text for an item's value; the five percentage items use sizing_percent
     * with the value cut to an int, and the rest use sizing_sp with the raw float.
     */
    public final String formatValue(SizingItem item, float value) {
        Context context = rootView.getContext();
        SizingItem width = SizingItem.WIDTH;
        SizingItem height = SizingItem.HEIGHT;
        SizingItem icon = SizingItem.ICON;
        SizingItem specialWidth = SizingItem.SPECIAL_WIDTH;
        SizingItem specialHeight = SizingItem.SPECIAL_HEIGHT;
        SizingItem[] percentItems = new SizingItem[]{width, height, icon, specialWidth, specialHeight};
        String text = context.getString(CollectionUtils.listOf(percentItems).contains(item) ? R.string.sizing_percent : R.string.sizing_sp,
                CollectionUtils.listOf(new SizingItem[]{width, height, icon, specialWidth, specialHeight}).contains(item)
                        ? (Object) Integer.valueOf((int) value)
                        : Float.valueOf(value));
        return text;
    }

    /**
     * Pulls fresh values for the current mode and guide state, shows them and passes them on to
     * sizeChangeListener.
     */
    public final void refresh() {
        KeyboardInputMode mode = this.inputMode;
        MaterialSwitch guide = this.guideSwitch;
        // With no guide switch in the layout, guides count as off.
        Boolean guidesShown = guide != null ? guide.isChecked() : false;
        currentSizes = (KeyboardSizingValues) sizesProvider.invoke(mode, guidesShown);
        for (Map.Entry entry : (Set<Map.Entry>) this.itemViews.entrySet()) {
            SizingItem key = (SizingItem) entry.getKey();
            int sliderId = ((Number) ((Pair) entry.getValue()).getFirst()).intValue();
            Slider slider = (Slider) rootView.findViewById(sliderId);
            // Each value is clamped into its slider's range first, so a stored value outside the
            // bounds set in the constructor moves the slider only to the nearest end.
            slider.setValue(KeyboardUtils.coerceInFloat(currentSizes.getValue(key), slider.getValueFrom(), slider.getValueTo()));
        }
        // Labels show the unclamped currentSizes values, not the clamped slider positions.
        updateLabels();
        KeyboardInputMode currentMode = this.inputMode;
        Boolean guidesShownNow = guide != null ? guide.isChecked() : false;
        KeyboardSizingValues sizes = currentSizes;
        sizeChangeListener.apply(currentMode, guidesShownNow, sizes);
    }

    public final void saveState(Bundle bundle) {
        // Stores the enum name, which the constructor matches back against KeyboardInputMode
        // entries.
        bundle.putString("sizingMode", inputMode.name());
        MaterialSwitch guide = this.guideSwitch;
        bundle.putBoolean("sizingGuides", guide != null ? guide.isChecked() : false);
    }

    /**
     * Rewrites every value label from currentSizes; the inherited note is visible only when modes
     * are on and inheritedProvider reports true for the current mode, and gone otherwise.
     */
    public final void updateLabels() {
        Iterator iterator = itemViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SizingItem key = (SizingItem) entry.getKey();
            ((TextView) rootView.findViewById(((Number) ((Pair) entry.getValue()).getSecond()).intValue()))
                    .setText(formatValue(key, currentSizes.getValue(key)));
        }
        rootView.findViewById(R.id.sizingInherited).setVisibility(
                modesEnabled && ((Boolean) inheritedProvider.invoke(inputMode)).booleanValue() ? 0 : 8);
    }
}
