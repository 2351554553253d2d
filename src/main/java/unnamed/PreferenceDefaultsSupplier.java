/*
 * Supplies the current value of one keyboard-theme preference, chosen by $id when the object is
 * built, for the theme settings screen. Numeric settings such as blur, corner radius, border width
 * and opacity are pairs whose first part is the key and second the default; they go to readNumber
 * with the shared preferences. Colors come either from dedicated PreferenceStore readers or from
 * readInt given a default and a key. For example, building this with id 1 and invoking it returns
 * the corner radius read under cornerRadiusPref's key with that pair's default.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import kotlin.jvm.functions.Function0;

public final class PreferenceDefaultsSupplier implements Function0 {
    /**
     * Fixed at construction, so each instance always returns the same preference.
     */
    public final byte $id;
    /**
     * Typed as the theme fragment but used only through its CommonPreferenceFragment side.
     */
    public final KeyboardThemeFragment $this_useDefaultPreferenceValues;

    public PreferenceDefaultsSupplier(KeyboardThemeFragment keyboardThemeFragment, byte b) {
        this.$id = b;
        this.$this_useDefaultPreferenceValues = keyboardThemeFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.$id;
        CommonPreferenceFragment commonPreferenceFragment = this.$this_useDefaultPreferenceValues;
        // Every branch calls getAppPreference on the fragment before it reads PreferenceStore.
        switch (i) {
            case 0:
                int companion = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                // Argument order is default value, preference store, then key.
                return StringFormatter.readNumber((Number) PreferenceStore.themeBlurPref.getSecond(), PreferenceStore.getPreferences(), (String) PreferenceStore.themeBlurPref.getFirst());
            case 1:
                int companion2 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return StringFormatter.readNumber((Number) PreferenceStore.cornerRadiusPref.getSecond(), PreferenceStore.getPreferences(), (String) PreferenceStore.cornerRadiusPref.getFirst());
            case 2:
                int companion3 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return StringFormatter.readNumber((Number) PreferenceStore.themeBorderWidthPref.getSecond(), PreferenceStore.getPreferences(), (String) PreferenceStore.themeBorderWidthPref.getFirst());
            case 3:
                int companion4 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                // Ids 3 to 8 return a color from a dedicated reader, with no key chosen here.
                return PreferenceStore.customBackgroundColor();
            case 4:
                int companion5 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.customKeyColor();
            case 5:
                int companion6 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.customSpecialKeyColor();
            case 6:
                int companion7 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.customKeyTextColor();
            case 7:
                int companion8 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.customSpecialKeyTextColor();
            case 8:
                int companion9 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.customKeyBorderColor();
            case 9:
                int companion10 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                // readInt takes the default first and the key second, so the pair's parts are
                // passed in reverse order.
                return PreferenceStore.readInt(((Number) PreferenceStore.themeColorPref.getSecond()).intValue(), (String) PreferenceStore.themeColorPref.getFirst());
            case 10:
                int companion11 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                // The default is the current special-key text color, so an unset shortcut icon
                // color follows that color.
                return PreferenceStore.readInt(PreferenceStore.customSpecialKeyTextColor(), (String) PreferenceStore.customShortcutIconColor.getFirst());
            case 11:
                int companion12 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.themeAccentColor();
            case 13:
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.readInt(PreferenceStore.keyPopupBackgroundColor.getSecond(), PreferenceStore.keyPopupBackgroundColor.getFirst());
            case 14:
                commonPreferenceFragment.getAppPreference();
                return PreferenceStore.readInt(PreferenceStore.keyPopupTextColor.getSecond(), PreferenceStore.keyPopupTextColor.getFirst());
            // This branch serves id 12, and also any id outside 0 to 14, including negative bytes.
            default:
                int companion13 = KeyboardThemeFragment.$stable;
                commonPreferenceFragment.getAppPreference();
                return StringFormatter.readNumber((Number) PreferenceStore.themeOpacityPref.getSecond(), PreferenceStore.getPreferences(), (String) PreferenceStore.themeOpacityPref.getFirst());
        }
    }
}
