package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.util.Map;

import javax.inject.Provider;

import kotlin.coroutines.Continuation;
import unnamed.BackgroundSuspendTask;
import unnamed.DictionaryNavigationListener;
import unnamed.HiltFragmentBase4;
import unnamed.PreferenceStore;
import unnamed.TypefaceProvider;

/**
 * The dictionary screen (R.xml.pref_dictionary): the dictionary switches and the entries that
 * open the dictionary tools. Before the screen is built, the override store and the problems of
 * each dictionary category are loaded (BackgroundSuspendTask kind 0).
 */
public final class DictionaryPreferenceFragment extends HiltFragmentBase4 {
    /** The entries that open another screen, in DictionaryNavigationListener's kind order. */
    private static final String[] NAVIGATION_KEYS = {"ng_word_preference", "system_user_dictionary_builder_preference",
            "ngram_rule_preference", "candidate_order_override_preference", "custom_zero_query_dictionary_preference",
            "dictionary_browser_preference", "external_dictionary_settings_preference", "candidate_display_preference"};

    public static final int $stable = 0;
    public Provider storeProvider;
    public Provider validatorProvider;
    public DictionaryOverrideStore store;
    public Object storeSnapshot;
    /** The problems of each dictionary category; empty for a category that is fine. */
    public Map categoryProblems;

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_dictionary;
    }

    @Override
    public final Object loadPreferencesAsync(Context context, Continuation continuation) {
        return onIo(new BackgroundSuspendTask((byte) 0, null, this), continuation);
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        for (int i = 0; i < NAVIGATION_KEYS.length; i++) {
            Preference preference = findPreference(NAVIGATION_KEYS[i]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new DictionaryNavigationListener(this, (byte) i));
            }
        }
        // the user dictionary and the user template screens
        Preference userDictionary = findPreference("user_dictionary_preference");
        if (userDictionary != null) {
            userDictionary.setOnPreferenceClickListener(preference -> TypefaceProvider.navigateSafely(this, R.id.userDictionaryFragment, null));
        }
        Preference userTemplates = findPreference("user_template_preference");
        if (userTemplates != null) {
            userTemplates.setOnPreferenceClickListener(preference -> TypefaceProvider.navigateSafely(this, R.id.userTemplateFragment, null));
        }
    }

    /** Stores whether the dictionary category under key is used. */
    public final void updateCategoryEnabled(String key, boolean enabled) {
        PreferenceStore.getPreferences().edit().putBoolean(key, enabled).apply();
    }

    /** Stores the used flag of each dictionary category under the given keys. */
    public final void onDictionaryListChanged(java.util.List keys, boolean enabled) {
        for (Object key : keys) {
            updateCategoryEnabled((String) key, enabled);
        }
    }
}
