/*
 * Handles a colour picked in a dialog for the cinematic wave touch effect. The Integer colour is
 * converted by ModeResolver.toStoredColor and saved under the primary or secondary wave colour
 * key. The wave colour mode is then set to "custom" in PreferenceStore and in the fragment's list
 * preference, and the fragment's wave colours are refreshed. The dialog argument is only
 * null-checked, and Unit is returned for the Kotlin callback.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import com.afollestad.materialdialogs.MaterialDialog;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorModeChangeListener implements Function2 {
    /**
     * True writes the primary wave colour key and false writes the secondary one; invoke uses the
     * flag only for this choice.
     */
    public final /* synthetic */ boolean primaryMode;
    public final /* synthetic */ CommonPreferenceFragment fragment;

    public ColorModeChangeListener(boolean primaryMode, CommonPreferenceFragment commonPreferenceFragment) {
        this.primaryMode = primaryMode;
        this.fragment = commonPreferenceFragment;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        MaterialDialog preferenceEditor = (MaterialDialog) obj;
        int intValue = (Integer) obj2;
        int i = CommonPreferenceFragment.$stable;
        preferenceEditor.getClass();
        boolean primary = this.primaryMode;
        CommonPreferenceFragment commonPreferenceFragment = this.fragment;
        if (primary) {
            commonPreferenceFragment.getAppPreference();
            SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
            editor.getClass();
            editor.putInt((String) PreferenceStore.waveColorPrimaryKey.getFirst(), ModeResolver.toStoredColor(intValue));
            // apply() makes the value visible in memory at once and writes it to disk
            // asynchronously.
            editor.apply();
        } else {
            commonPreferenceFragment.getAppPreference();
            SharedPreferences.Editor editor2 = PreferenceStore.getPreferences().edit();
            editor2.getClass();
            editor2.putInt((String) PreferenceStore.waveColorSecondaryKey.getFirst(), ModeResolver.toStoredColor(intValue));
            editor2.apply();
        }
        commonPreferenceFragment.getAppPreference();
        // Either key being written switches the mode to "custom", so the mode matches the colour
        // just stored.
        PreferenceStore.setWaveColorMode("custom");
        ListPreference listPreference = (ListPreference) commonPreferenceFragment.findPreference("keyboard_touch_effect_cinematic_wave_color_mode_preference");
        // findPreference gives null when the screen has no such preference; the stored mode above
        // is updated in either case.
        if (listPreference != null) {
            listPreference.setValue("custom");
        }
        CommonPreferenceFragment.updateWaveColors(commonPreferenceFragment, null, null, "custom", false, 11);
        return Unit.INSTANCE;
    }
}
