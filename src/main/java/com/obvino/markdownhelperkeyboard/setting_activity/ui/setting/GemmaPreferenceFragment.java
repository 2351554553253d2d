package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CallbackHolder2;
import unnamed.GemmaFloatingRule;
import unnamed.GemmaFloatingSettings;
import unnamed.GemmaModelStore;
import unnamed.GemmaPreferenceChangeListener;
import unnamed.HiltSettingsFragment2;
import unnamed.PreferenceStore;

/**
 * The Gemma screen: the handwriting recognition delay, pen size and pen colour, and the floating
 * action rules. The preference store and the model store are injected by HiltSettingsFragment2.
 */
public final class GemmaPreferenceFragment extends HiltSettingsFragment2 {
    public static final int $stable = 8;
    public PreferenceStore preferenceStore;
    public GemmaModelStore gemmaModelStore;

    public final GemmaModelStore getModelStore() {
        return this.gemmaModelStore;
    }

    public final PreferenceStore getAppPreference() {
        return this.preferenceStore;
    }

    @Override
    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.addPreference(newSeekBar(context, (String) PreferenceStore.HANDWRITING_AUTO_RECOGNITION_DELAY.getFirst(), 300, 5000,
                PreferenceStore.getHandwritingDelay()));
        screen.addPreference(newSeekBar(context, (String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst(), 1, 20,
                PreferenceStore.readInt(PreferenceStore.HANDWRITING_PEN_SIZE.getSecond(), (String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst())));
        addPreference(screen, context, "gemma_handwriting_pen_color", R.string.gemma_handwriting_pen_color_title).setPersistent(false);
        addPreference(screen, context, "gemma_floating_rules", R.string.gemma_floating_manage).setPersistent(false);
        return screen;
    }

    private static SeekBarPreference newSeekBar(Context context, String key, int min, int max, int value) {
        SeekBarPreference preference = new SeekBarPreference(context);
        preference.setKey(key);
        preference.setMin(min);
        preference.setMax(max);
        preference.setValue(value);
        preference.setIconSpaceReserved(false);
        return preference;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        SeekBarPreference delay = findPreference((String) PreferenceStore.HANDWRITING_AUTO_RECOGNITION_DELAY.getFirst());
        if (delay != null) {
            delay.setSummary(getString(R.string.gemma_handwriting_auto_recognition_delay_value, delay.getValue()));
            delay.setOnPreferenceChangeListener(new GemmaPreferenceChangeListener(this, delay, (byte) 0));
        }
        SeekBarPreference penSize = findPreference((String) PreferenceStore.HANDWRITING_PEN_SIZE.getFirst());
        if (penSize != null) {
            penSize.setSummary(getString(R.string.gemma_handwriting_pen_size_value, penSize.getValue()));
            penSize.setOnPreferenceChangeListener(new GemmaPreferenceChangeListener(this, penSize, (byte) 1));
        }
        Preference penColor = findPreference("gemma_handwriting_pen_color");
        if (penColor != null) {
            penColor.setSummary(String.format(Locale.ROOT, "#%08X", PreferenceStore.getHandwritingPenColor()));
            penColor.setOnPreferenceClickListener(new CallbackHolder2(this, penColor, (byte) 15));
        }
        GemmaFloatingSettings floatingSettings = new GemmaFloatingSettings(requireContext());
        Preference floating = findPreference("gemma_floating_rules");
        if (floating != null) {
            floating.setOnPreferenceClickListener(new CallbackHolder2(this, floatingSettings, (byte) 16));
        }
        refreshFloatingRules(this, floatingSettings);
    }

    /** Shows the stored floating rules' names on their entry, after the rules were edited. */
    public static void refreshFloatingRules(GemmaPreferenceFragment fragment, GemmaFloatingSettings settings) {
        Preference floating = fragment.findPreference("gemma_floating_rules");
        if (floating == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (GemmaFloatingRule rule : (List<GemmaFloatingRule>) settings.getRules()) {
            names.add(rule.getName());
        }
        floating.setSummary(String.join(", ", names));
    }
}
