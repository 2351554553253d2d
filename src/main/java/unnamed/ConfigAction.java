/*
 * Routes one three-argument callback to one of four kinds of target, chosen by the type byte fixed
 * at construction. Type 0 passes a tapped symbol to a symbol keyboard view. Type 1 stores a sizing
 * value in PreferenceStore. Type 2 applies an input mode and sizing values to a gojuon keyboard
 * view, and any other type configures a ten-key view. Each branch casts target and the arguments
 * to the classes it expects, so a type byte that does not fit the target throws
 * ClassCastException. Handled cases return Unit, while unmapped enum values call
 * ErrorReporter.fail and return null.
 */
package unnamed;

import android.view.View;

import com.obvino.core.domain.state.InputMode;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting.FlickKeyboardSizeSettingsFragment;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import com.obvino.tenkey.TenKey;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import java.util.Collections;

public final class ConfigAction implements TriFunction {
    /**
     * Selects the branch in apply: 0, 1, 2, or any other value for the ten-key branch.
     */
    public final byte type;
    /**
     * Its required class depends on type: symbol view, settings fragment, gojuon view or TenKey.
     */
    public final Object target;

    public ConfigAction(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (type) {
            case 0:
                // A tapped symbol cell (symbol, position, cell): the view hands the symbol on.
                CustomSymbolKeyboardView.handleSymbolClick((CustomSymbolKeyboardView) target, (String) first, (View) third);
                return unit;
            case 1:
                // The arguments are (input mode, sizing item, size), and the sizing item's ordinal
                // picks which preference is written; ordinals 6 and 7 write nothing but still
                // return Unit.
                FlickKeyboardSizeSettingsFragment flickKeyboardSizeSettingsFragment = (FlickKeyboardSizeSettingsFragment) target;
                KeyboardInputMode flickMode = (KeyboardInputMode) first;
                SizingItem sizingItem = (SizingItem) second;
                Float size = (Float) third;
                float floatValue = size;
                // These getClass calls act as null checks: a null mode or sizing item throws
                // NullPointerException here.
                flickMode.getClass();
                sizingItem.getClass();
                switch (sizingItem.ordinal()) {
                    case 0:
                        // When isSumire is true, the value goes to the per-mode custom text size
                        // store (false marks the letter size, true the base size in item 1);
                        // otherwise it goes to a single global setter.
                        if (flickKeyboardSizeSettingsFragment.isSumire()) {
                            PreferenceStore.setCustomTextSize("sumire", flickMode, false, size);
                            return unit;
                        }
                        PreferenceStore.setSumireLetterSize(size);
                        return unit;
                    case 1:
                        if (flickKeyboardSizeSettingsFragment.isSumire()) {
                            PreferenceStore.setCustomTextSize("sumire", flickMode, true, size);
                            return unit;
                        }
                        // The int setters truncate the float, e.g. 12.9 is stored as 12.
                        PreferenceStore.setSumireBaseTextSize((int) floatValue);
                        return unit;
                    case 2:
                        // Item 2 is the width and 3 the height (KeyboardSizingValues, the gojuon store ScaleSettingUpdater).
                        PreferenceStore.setSumireKeyWidth((int) floatValue);
                        return unit;
                    case 3:
                        PreferenceStore.setSumireKeyHeight((int) floatValue);
                        return unit;
                    case 4:
                        PreferenceStore.setSumireKeyMargin((int) floatValue);
                        return unit;
                    case 5:
                        PreferenceStore.setSumireIconSize(size);
                        return unit;
                    case 6:
                    case 7:
                        break;
                    default:
                        ErrorReporter.fail();
                        return null;
                }
                return unit;
            case 2:
                // The arguments are (input mode, unused, sizing values), and the mode is mapped to
                // an InputMode and stored in the view's AtomicReference before
                // setInputModeSwitchState runs.
                GojuonKeyboardView gojuonKeyboardView = (GojuonKeyboardView) target;
                KeyboardInputMode keyboardInputMode = (KeyboardInputMode) first;
                KeyboardSizingValues keyboardSizingValues = (KeyboardSizingValues) third;
                keyboardInputMode.getClass();
                keyboardSizingValues.getClass();
                AtomicReference<InputMode> currentInputMode = gojuonKeyboardView.getCurrentInputMode();
                int[] modeMapping = KeyboardInputModeSwitchMap.$SwitchMap$com$obvino$custom_keyboard$data$KeyboardInputMode;
                InputMode selectedMode;
                switch (modeMapping[keyboardInputMode.ordinal()]) {
                    case 1:
                        selectedMode = InputMode.ModeJapanese.INSTANCE;
                        break;
                    case 2:
                        selectedMode = InputMode.ModeEnglish.INSTANCE;
                        break;
                    case 3:
                        selectedMode = InputMode.ModeNumber.INSTANCE;
                        break;
                    default:
                        ErrorReporter.fail();
                        return null;
                }
                currentInputMode.set(selectedMode);
                gojuonKeyboardView.setInputModeSwitchState();
                // The same mapping is repeated to key the letter-size map, so only the selected
                // mode receives the center size.
                switch (modeMapping[keyboardInputMode.ordinal()]) {
                    case 1:
                        selectedMode = InputMode.ModeJapanese.INSTANCE;
                        break;
                    case 2:
                        selectedMode = InputMode.ModeEnglish.INSTANCE;
                        break;
                    case 3:
                        selectedMode = InputMode.ModeNumber.INSTANCE;
                        break;
                    default:
                        ErrorReporter.fail();
                        return null;
                }
                gojuonKeyboardView.setModeLetterSizes(MapCapacity.mapOf(new Pair(selectedMode, keyboardSizingValues.center)));
                // The width, height and special dimensions are cast to int, which drops fractions.
                gojuonKeyboardView.setKeySizeScale((int) keyboardSizingValues.width, (int) keyboardSizingValues.height);
                gojuonKeyboardView.setSpecialKeySizing((int) keyboardSizingValues.specialWidth, (int) keyboardSizingValues.specialHeight, (int) keyboardSizingValues.icon, keyboardSizingValues.special);
                return unit;
            default:
                // The arguments are (input mode, flick guide flag, sizing values).
                TenKey tenKey = (TenKey) target;
                KeyboardInputMode tenKeyMode = (KeyboardInputMode) first;
                boolean flickGuideEnabled = (Boolean) second;
                KeyboardSizingValues tenKeySizing = (KeyboardSizingValues) third;
                tenKeyMode.getClass();
                tenKeySizing.getClass();
                // The letter-size delta comes from the stored preference, not from tenKeySizing.
                tenKey.setKeyLetterSizeDelta((int) PreferenceStore.getKeyLetterSize().floatValue());
                tenKey.setCurrentMode(KeyboardSizing.toInputMode(tenKeyMode));
                // The single flag is passed for all three guide parameters.
                tenKey.setFlickGuideEnabled(flickGuideEnabled, flickGuideEnabled, flickGuideEnabled);
                Number centerOverride = tenKeySizing.centerOverride;
                // An override that is present becomes a one-entry map keyed by the current mode,
                // and an absent one gives an empty map, e.g. centerOverride 14 alone yields
                // ({mode: 14.0}, {}).
                Map centerSizes = Collections.EMPTY_MAP;
                if (centerOverride != null) {
                    centerSizes = MapCapacity.mapOf(new Pair(KeyboardSizing.toInputMode(tenKeyMode), Float.valueOf(centerOverride.floatValue())));
                }
                Number guideOverride = tenKeySizing.guideOverride;
                Map guideSizes;
                if (guideOverride != null) {
                    guideSizes = MapCapacity.mapOf(new Pair(KeyboardSizing.toInputMode(tenKeyMode), Float.valueOf(guideOverride.floatValue())));
                } else {
                    guideSizes = Collections.EMPTY_MAP;
                }
                tenKey.setModeLetterSizes(centerSizes, guideSizes);
                tenKey.setKeySizeScale((int) tenKeySizing.width, (int) tenKeySizing.height);
                return unit;
        }
    }
}
