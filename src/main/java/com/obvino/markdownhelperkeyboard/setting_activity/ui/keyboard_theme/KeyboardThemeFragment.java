package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.InjectablePreferenceFragment;
import unnamed.KeyboardThemePreferenceListener;
import unnamed.PreferenceCallbacks;
import unnamed.PreferenceDefaultsSupplier;
import unnamed.PreferenceStore;

/**
 * The keyboard theme screen (R.xml.pref_theme): the theme mode, the skin and font screens, and
 * the custom theme colours, each opening a colour picker on its current value.
 */
public final class KeyboardThemeFragment extends InjectablePreferenceFragment {
    /** The custom colour keys and the PreferenceDefaultsSupplier id that reads each one's value. */
    private static final String[] COLOR_KEYS = {"theme_custom_bg_color", "theme_custom_key_color", "theme_custom_special_key_color",
            "theme_custom_key_text_color", "theme_custom_special_key_text_color", "theme_custom_border_color", "theme_custom_shortcut_icon_color"};
    private static final byte[] COLOR_SUPPLIERS = {3, 4, 5, 6, 7, 8, 10};
    /** The key popup's own colours (used while key_popup_use_custom_color_preference is on), with their suppliers. */
    private static final String[] POPUP_COLOR_KEYS = {"key_popup_background_color_preference", "key_popup_text_color_preference"};
    private static final byte[] POPUP_COLOR_SUPPLIERS = {13, 14};
    /** The click modes of KeyboardThemePreferenceListener, by key. */
    private static final String[] ACTION_KEYS = {"theme_default", "keyboard_skin", "local_font", "theme_custom", "composing_guide"};

    /** A scroll asked for before the list existed; run once the view is created. */
    public Runnable pendingScrollTask;

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_theme;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        for (int i = 0; i < ACTION_KEYS.length; i++) {
            Preference preference = findPreference(ACTION_KEYS[i]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new KeyboardThemePreferenceListener(this, (byte) i));
            }
        }
        for (int i = 0; i < COLOR_KEYS.length; i++) {
            Preference preference = findPreference(COLOR_KEYS[i]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new PreferenceCallbacks(this, new PreferenceDefaultsSupplier(this, COLOR_SUPPLIERS[i]), COLOR_KEYS[i], preference));
            }
        }
        for (int i = 0; i < POPUP_COLOR_KEYS.length; i++) {
            Preference preference = findPreference(POPUP_COLOR_KEYS[i]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new PreferenceCallbacks(this, new PreferenceDefaultsSupplier(this, POPUP_COLOR_SUPPLIERS[i]), POPUP_COLOR_KEYS[i], preference));
            }
        }
        updateCategoryEnabled();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Runnable task = this.pendingScrollTask;
        if (task != null) {
            this.pendingScrollTask = null;
            getListView().post(task);
        }
    }

    /** Stores the theme mode ("default" or "custom") and updates which colours can be edited. */
    public final void applyThemeMode(String mode) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
        editor.putString("keyboard_theme_mode", mode);
        editor.apply();
        updateCategoryEnabled();
    }

    /** The custom colours apply only in the custom theme mode. */
    public final void updateCategoryEnabled() {
        boolean custom = "custom".equals(PreferenceStore.getThemeMode());
        for (String key : COLOR_KEYS) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setEnabled(custom);
            }
        }
    }
}
