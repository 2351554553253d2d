package com.emysti.edou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the settings screens, run through the screens as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    static PreferenceFragmentCompat openPreferences(String destination) throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), destination);
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                java.util.List<Fragment> shown = host.getChildFragmentManager().getFragments();
                return (PreferenceFragmentCompat) shown.get(shown.size() - 1);
            }
        }
        throw new AssertionError("no navigation host");
    }

    @Test
    public void hardwareKeyboardToolbarKeepsOneKeyShown() throws Exception {
        PreferenceFragmentCompat screen = openPreferences("hardwareKeyboardPreferenceFragment");
        // the screen loads its preferences off the main thread
        for (int i = 0; i < 100 && screen.findPreference("physical_toolbar_show_mode") == null; i++) {
            Thread.sleep(50);
            StartApp.idle();
        }
        SwitchPreferenceCompat mode = screen.findPreference("physical_toolbar_show_mode");
        SwitchPreferenceCompat keyboard = screen.findPreference("physical_toolbar_show_keyboard");
        SwitchPreferenceCompat voice = screen.findPreference("physical_toolbar_show_voice");
        assertTrue(mode.isChecked() && keyboard.isChecked() && !voice.isChecked());

        assertTrue("another key stays shown", mode.callChangeListener(false));
        mode.setChecked(false);
        assertFalse("the last shown key can't be hidden", keyboard.callChangeListener(false));
        assertTrue(mode.callChangeListener(true));
    }
}
