/*
 * Robolectric tests that reach settings screens the way a user does and check where each entry
 * leads and what it writes. home() marks the app's keyboard as enabled in the shadow input method
 * manager, then opens the main activity and waits for the home's Input method entry. opened and
 * preference open a named screen through SettingsRulesTest and wait for the wanted key before
 * using it. backup answers the file picker that an entry starts and waits for the resulting toast,
 * which lets export and import run as a round trip over one cache file.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screens' ways in: the home's Input method entry opens the keyboards' list, whose every entry opens
 * its keyboard's screen; the screens' links open their screens (the ten-key's letter size and popup style, QWERTY's popup
 * style and number key flicks, the custom keyboard's popup styles, the theme's composing guide, the advanced screen's
 * keyboard size, the tablet screen's landscape size, the app information's licences); settings that code reads are set on their
 * screens and read back by their readers; the advanced screen's settings backup exports the settings to a file and imports them back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDestinationsTest {

    /** The settings home, with the keyboard enabled so that it stays shown. */
    static FragmentActivity home() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The single enabled entry pairs the app's package with the StartApp.IME service name and
        // the label "Edou".
        shadowOf(manager).setEnabledInputMethodInfoList(java.util.Collections.singletonList(
                new InputMethodInfo(context.getPackageName(), StartApp.IME, "Edou", null)));
        FragmentActivity activity = (FragmentActivity) StartApp.open(context, "MainActivity");
        // The wait covers both the home fragment being shown and its "Input method" label being
        // present, as the label can appear after the fragment does.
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
        // Entries are expected in exactly this order, index by index.
        int[] expected = {R.id.kanaPreferenceFragment, R.id.gojuonPreferenceFragment, R.id.qwertyPreferenceFragment,
                R.id.qwertyEnglishPreferenceFragment, R.id.qwertyRomajiPreferenceFragment, R.id.sumirePreferenceFragment,
                R.id.customKeyboardPreferenceFragment, R.id.splitKeyboardPreferenceFragment, R.id.tabletPreferenceFragment,
                R.id.hardwareKeyboardPreferenceFragment};
        // Comparing the counts first makes an added or missing entry fail here instead of being
        // missed by the loop.
        assertEquals(expected.length, entries.getPreferenceCount());
        for (int i = 0; i < expected.length; i++) {
            // The list is read from the activity on each pass, so the click goes to whichever list
            // fragment is shown after the previous back press.
            PreferenceFragmentCompat list = (PreferenceFragmentCompat) SettingsRulesTest.shown(activity);
            list.getPreferenceScreen().getPreference(i).performClick();
            SettingsRulesTest.settle();
            Fragment opened = SettingsRulesTest.shown(activity);
            assertEquals("entry " + i + " opens its screen: " + opened, expected[i], nav.getCurrentDestination().getId());
            // Back goes through the dispatcher, as the system back button does, and the next pass
            // waits until the list is shown again.
            activity.getOnBackPressedDispatcher().onBackPressed();
            SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof InputMethodPreferenceFragment);
            assertTrue(SettingsRulesTest.shown(activity) instanceof InputMethodPreferenceFragment);
        }
    }

    /** Clicks the entry, answers its file picker with the file and waits for the backup's message. */
    static String backup(PreferenceFragmentCompat screen, String key, String action, java.io.File file) throws Exception {
        Activity activity = screen.requireActivity();
        // The toasts are reset so the wait below only ends on a toast raised by this click.
        ShadowToast.reset();
        screen.findPreference(key).performClick();
        StartApp.idle();
        // Takes the picker intent that the click started; export must use ACTION_CREATE_DOCUMENT
        // and import ACTION_OPEN_DOCUMENT.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, picker.intent.getAction());
        // A RESULT_OK answer carrying the cache file's file Uri acts as the user's choice in the
        // picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAdvancedScreensBackupExportsTheSettingsAndImportsThemBack() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("advancedPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("settings_backup_export_preference") != null);
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(screen.requireContext());
        // These values are committed before the export, so the file captures them.
        prefs.edit().putInt("morse_wpm", 30).putString("physical_toolbar_style", "floating").commit();
        java.io.File file = new java.io.File(screen.requireContext().getCacheDir(), "settings_backup.json");
        assertEquals("Backup exported", backup(screen, "settings_backup_export_preference", Intent.ACTION_CREATE_DOCUMENT, file));
        assertTrue(java.nio.file.Files.readString(file.toPath()).contains("morse_wpm"));
        // Both values are changed after the export; only an import from the file can bring back 30
        // and "floating".
        prefs.edit().putInt("morse_wpm", 10).putString("physical_toolbar_style", "bottom").commit();
        assertEquals("Backup imported", backup(screen, "settings_backup_import_preference", Intent.ACTION_OPEN_DOCUMENT, file));
        assertEquals(30, prefs.getInt("morse_wpm", 0));
        assertEquals("floating", prefs.getString("physical_toolbar_style", null));
    }

    /** Opens the screen, clicks its entry and answers the destination that the click shows. */
    static int opened(String screenName, String key) throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen(screenName);
        // Waits until the preference exists, because the screen may load its entries after it is
        // first shown.
        SettingsRulesTest.settle(() -> screen.findPreference(key) != null);
        screen.findPreference(key).performClick();
        SettingsRulesTest.settle();
        // The answer is the nav destination id after the click, so a link that opens nothing still
        // returns the screen's own id.
        return NavHostFragment.findNavController(screen).getCurrentDestination().getId();
    }

    @Test
    public void theScreensLinksOpenTheirScreens() throws Exception {
        // Each call opens its screen anew, so no check depends on where the previous one
        // navigated.
        assertEquals(R.id.tenKeyCandidateLetterSizeFragment, opened("kanaPreferenceFragment", "tenkey_candidate_letter_size_preference"));
        assertEquals(R.id.tenKeyPopupStyleSettingFragment, opened("kanaPreferenceFragment", "tenkey_popup_style_preference"));
        assertEquals(R.id.qwertyPopupStyleSettingFragment, opened("qwertyPreferenceFragment", "qwerty_popup_style_preference"));
        assertEquals(R.id.qwertyNumberKeyFlickSettingFragment, opened("qwertyPreferenceFragment", "qwerty_number_key_flick_preference"));
        assertEquals(R.id.flickKeyboardPopupStyleListFragment, opened("customKeyboardPreferenceFragment", "custom_popup_style_preference"));
        assertEquals(R.id.legacyCommonPreferenceFragment, opened("keyboardThemeFragment", "composing_guide"));
        assertEquals(R.id.keyboardSettingFragment, opened("advancedPreferenceFragment", "keyboard_setting_preference"));
        assertEquals(R.id.keyboardSizeLandscapeFragment, opened("tabletPreferenceFragment", "tablet_keyboard_size_landscape_preference"));
        assertEquals(R.id.openSourceFragment, opened("generalInfoPreferenceFragment", "general_info_open_source_license_preference"));
    }

    /** The screen's preference of that key, once the screen has loaded it. */
    @SuppressWarnings("unchecked")
    static <T extends androidx.preference.Preference> T preference(String screenName, String key) throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen(screenName);
        SettingsRulesTest.settle(() -> screen.findPreference(key) != null);
        // The cast to T is unchecked; a preference of another type fails with ClassCastException
        // only at the caller's cast.
        return (T) screen.findPreference(key);
    }

    @Test
    public void settingsSetOnTheirScreensAreReadBackByTheirReaders() throws Exception {
        ((androidx.preference.SeekBarPreference) preference("morsePreferenceFragment", "morse_wpm")).setValue(30);
        ((androidx.preference.ListPreference) preference("morsePreferenceFragment", "morse_style")).setValue("STRAIGHT");
        ((androidx.preference.SeekBarPreference) preference("morsePreferenceFragment", "morse_frequency")).setValue(1000);
        // setValue on these preferences persists to the default shared preferences, and a new
        // repository reads them back as typed morse settings.
        unnamed.MorseSettings morse = new unnamed.SettingsRepository(RuntimeEnvironment.getApplication()).readMorseSettings();
        assertEquals(30, morse.wpm);
        assertEquals(unnamed.MorseStyle.STRAIGHT, morse.style);
        assertEquals(1000, morse.frequency);
        ((androidx.preference.ListPreference) preference("hardwareKeyboardPreferenceFragment", "physical_toolbar_style")).setValue("floating");
        // The toolbar settings are read straight from the default preferences; "floating" must
        // turn their floating flag on.
        assertTrue(unnamed.KeyboardHelpers.Companion.readToolbarSettings(
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())).getFloating());
        ((androidx.preference.SeekBarPreference) preference("operationFeedbackPreferenceFragment", "long_press_timeout_preference")).setValue(450);
        // The value 450 set on the feedback screen must come back through the repository's integer
        // read.
        assertEquals(450, new unnamed.SettingsRepository(RuntimeEnvironment.getApplication()).getIntPref(300, "long_press_timeout_preference"));
    }
}
