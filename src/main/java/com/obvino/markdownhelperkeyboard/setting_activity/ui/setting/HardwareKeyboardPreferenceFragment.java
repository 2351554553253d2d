package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import androidx.activity.result.ActivityResultLauncher;
import com.emysti.edou.R;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.SwitchPreferenceCompat;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceCallbacks;

/**
 * The physical keyboard toolbar settings. Turning on the voice key asks for the microphone
 * permission first (PreferenceCallbacks mode 2); the switch is turned on once it is granted.
 */
public final class HardwareKeyboardPreferenceFragment extends BasePreferenceFragment {
    public static final int CLASS_INIT = 8;

    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        SwitchPreferenceCompat voiceSwitch = (SwitchPreferenceCompat) findPreference("physical_toolbar_show_voice");
        if (granted && voiceSwitch != null) {
            voiceSwitch.setChecked(true);
        }
    });

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_hardware_keyboard;
    }

    /** Each toolbar switch keeps one of them on; the voice switch asks for the microphone (PreferenceCallbacks mode 2). */
    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        List<SwitchPreferenceCompat> switches = new ArrayList<>();
        for (String key : new String[] {"physical_toolbar_show_mode", "physical_toolbar_show_keyboard", "physical_toolbar_show_voice"}) {
            SwitchPreferenceCompat toolbarSwitch = (SwitchPreferenceCompat) findPreference(key);
            if (toolbarSwitch != null) {
                switches.add(toolbarSwitch);
            }
        }
        SwitchPreferenceCompat voiceSwitch = (SwitchPreferenceCompat) findPreference("physical_toolbar_show_voice");
        for (SwitchPreferenceCompat toolbarSwitch : switches) {
            toolbarSwitch.setOnPreferenceChangeListener(new PreferenceCallbacks(switches, this, toolbarSwitch, voiceSwitch, (byte) 2));
        }
    }
}
