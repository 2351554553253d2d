package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.InputMethodPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screens' ways in: the home's Input method entry opens the keyboards' list, whose every entry opens
 * its keyboard's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDestinationsTest {

    /** The settings home, with the keyboard enabled so that it stays shown. */
    static FragmentActivity home() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(manager).setEnabledInputMethodInfoList(java.util.Collections.singletonList(
                new InputMethodInfo(context.getPackageName(), StartApp.IME, "Edou", null)));
        FragmentActivity activity = (FragmentActivity) StartApp.open(context, "MainActivity");
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof SettingHomeFragment
                && StartApp.findKeyLabelled(SettingsRulesTest.shown(activity).getView(), "Input method") != null);
        return activity;
    }

    @Test
    public void theHomesInputMethodEntryListsTheKeyboardsScreensAndEachOpens() throws Exception {
        FragmentActivity activity = home();
        StartApp.findKeyLabelled(SettingsRulesTest.shown(activity).getView(), "Input method").performClick();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof InputMethodPreferenceFragment);
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.shown(activity);
        NavController nav = NavHostFragment.findNavController(screen);
        PreferenceScreen entries = screen.getPreferenceScreen();
        int[] expected = {R.id.kanaPreferenceFragment, R.id.gojuonPreferenceFragment, R.id.qwertyPreferenceFragment,
                R.id.qwertyEnglishPreferenceFragment, R.id.qwertyRomajiPreferenceFragment, R.id.sumirePreferenceFragment,
                R.id.customKeyboardPreferenceFragment, R.id.splitKeyboardPreferenceFragment, R.id.tabletPreferenceFragment,
                R.id.hardwareKeyboardPreferenceFragment};
        assertEquals(expected.length, entries.getPreferenceCount());
        for (int i = 0; i < expected.length; i++) {
            PreferenceFragmentCompat list = (PreferenceFragmentCompat) SettingsRulesTest.shown(activity);
            list.getPreferenceScreen().getPreference(i).performClick();
            SettingsRulesTest.settle();
            Fragment opened = SettingsRulesTest.shown(activity);
            assertEquals("entry " + i + " opens its screen: " + opened, expected[i], nav.getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof InputMethodPreferenceFragment);
            assertTrue(SettingsRulesTest.shown(activity) instanceof InputMethodPreferenceFragment);
        }
    }
}
