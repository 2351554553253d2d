/*
 * Handles clicks and value changes for KeyboardThemeFragment's theme preferences. On click, the
 * mode byte picks the action: 0 applies the default theme and may open a color picker, 1 and 2
 * navigate to the skin and font screens, 3 applies the custom theme, and any other value opens the
 * legacy preference screen. onPreferenceChange ignores the mode and stores the new value as an
 * int. Both callbacks return true.
 */
package unnamed;

import com.google.android.material.color.DynamicColors;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;

import kotlin.Pair;
import androidx.navigation.fragment.FragmentKt;

public final class KeyboardThemePreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final KeyboardThemeFragment fragment;
    public final byte mode;

    public KeyboardThemePreferenceListener(KeyboardThemeFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        int stable = KeyboardThemeFragment.$stable;
        obj.getClass();
        // The new value must be an Integer: null throws at the getClass() call above, and any
        // other type throws ClassCastException.
        int intValue = (Integer) obj;
        this.fragment.getAppPreference();
        SharedPreferences sharedPreferences = PreferenceStore.getPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.getClass();
        // The key is the first element of PreferenceStore.themeColorPref.
        edit.putInt((String) PreferenceStore.themeColorPref.getFirst(), intValue);
        // apply() commits the edit asynchronously.
        edit.apply();
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        byte mode = this.mode;
        KeyboardThemeFragment fragment = this.fragment;
        switch(mode) {
            case 0:
                int defaultStable = KeyboardThemeFragment.$stable;
                fragment.applyThemeMode("default");
                // Without dynamic color support, only the theme mode is switched and no picker
                // opens.
                if (DynamicColors.isDynamicColorAvailable()) {
                    fragment.getAppPreference();
                    int colorState = PreferenceStore.getKeyboardThemeColor();
                    PanelCallback callback = new PanelCallback(fragment, (byte) 23);
                    // The picker starts from the stored keyboard theme color; PanelCallback with
                    // mode 23 receives the result.
                    KeyboardThemeDialogs.showThemePicker(fragment.requireContext(), colorState, callback);
                }
                break;
            case 1:
                int skinStable = KeyboardThemeFragment.$stable;
                FragmentKt.findNavController(fragment).navigate(R.id.keyboardSkinSelectionFragment, null, null);
                break;
            case 2:
                int fontStable = KeyboardThemeFragment.$stable;
                FragmentKt.findNavController(fragment).navigate(R.id.localFontSettingsFragment, null, null);
                break;
            case 3:
                int customStable = KeyboardThemeFragment.$stable;
                fragment.applyThemeMode("custom");
                break;
            default:
                int guideStable = KeyboardThemeFragment.$stable;
                // Passes "composing_guide_text_enabled" under the key "highlightPreferenceKey" in
                // the navigation bundle.
                TypefaceProvider.navigateSafely(fragment, R.id.legacyCommonPreferenceFragment,
                        HiltUtils.bundleOf(new Pair<>("highlightPreferenceKey", "composing_guide_text_enabled")));
                break;
        }
        return true;
    }
}
