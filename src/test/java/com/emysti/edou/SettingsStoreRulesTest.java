package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings stored in place from the setting search's hits (SettingsRepository's card editor): a switch flips from the
 * value that its reader takes (the keyboard, under the same key and default), a slider starts on the stored step (else the
 * screen's default) and stores the picked one, on OK only, where the setting's own screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreRulesTest {

    /** Searches the title and taps its hit, as a user does on the search screen. */
    static void tapHit(SettingSearchFragment search, String title) throws Exception {
        SettingSearchRulesTest.search(search, title);
        RecyclerView results = (RecyclerView) search.binding.resultsList;
        SettingsJobsTest.layOut(results);
        View hit = StartApp.findKeyLabelled(results, title);
        assertNotNull("the search finds " + title, hit);
        SettingsJobsTest.rowOf(hit).performClick();
        SettingsRulesTest.settle();
    }

    /** The stored value that the hit's row shows under its title and summary. */
    static String shownValue(SettingSearchFragment search, String title) {
        RecyclerView results = (RecyclerView) search.binding.resultsList;
        SettingsJobsTest.layOut(results);
        ViewGroup row = (ViewGroup) SettingsJobsTest.rowOf(StartApp.findKeyLabelled(results, title));
        return ((TextView) row.getChildAt(2)).getText().toString();
    }

    @Test
    public void aSwitchHitFlipsFromTheValueTheKeyboardReads() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        View toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        assertEquals("the toolbar is off until switched on", View.GONE, toolbar.getVisibility());

        SettingSearchFragment search = SettingSearchRulesTest.openSearch(null);
        FragmentActivity activity = search.requireActivity();
        // an off-by-default switch: a tap turns it on, the search stays, and the shown keyboard shows the toolbar
        tapHit(search, "Show the shortcut toolbar");
        assertSame("the switch flips in place", search, SettingsRulesTest.shown(activity));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("its row shows the flipped value", search.getString(R.string.setting_status_enabled), shownValue(search, "Show the shortcut toolbar"));
        tapHit(search, "Show the shortcut toolbar");
        assertEquals("a second tap turns it off", View.GONE, toolbar.getVisibility());
        assertEquals(search.getString(R.string.setting_status_disabled), shownValue(search, "Show the shortcut toolbar"));

        // an on-by-default switch: the first tap turns the user words off
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;
        UserDictionarySuggestionTest.importWords(1, "あか\t赤");
        assertTrue(UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA).contains("赤"));
        tapHit(search, "Predict from the user dictionary");
        List<String> shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        assertFalse("the user's word is no longer suggested: " + shown, shown.contains("赤"));
    }

    @Test
    public void aSliderHitStartsOnTheStoredStepAndItsPickIsWhatTheScreenShows() throws Exception {
        SettingSearchFragment search = SettingSearchRulesTest.openSearch(null);
        // the debounce slider (0..1000 ms) starts on the step that the AI conversion screen shows until one is stored
        tapHit(search, "Zenz wait after typing");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = AppearanceSettingsTest.viewsOf(dialog.getWindow().getDecorView(), SeekBar.class, new ArrayList<>()).get(0);
        assertEquals("every ms from 0 to 1000", 1000, bar.getMax());
        assertEquals("on 300 ms", 300, bar.getProgress());
        assertNotNull("its label", StartApp.findKeyLabelled(dialog.getWindow().getDecorView(), "300 ms"));
        bar.setProgress(450);
        assertNotNull("the label follows the slider", StartApp.findKeyLabelled(dialog.getWindow().getDecorView(), "450 ms"));
        assertEquals("the hit's row shows the stored step until OK", "300 ms", shownValue(search, "Zenz wait after typing"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();
        assertEquals("450 ms", shownValue(search, "Zenz wait after typing"));

        // opened again it starts on the picked step, and the AI conversion screen's slider shows it
        tapHit(search, "Zenz wait after typing");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        bar = AppearanceSettingsTest.viewsOf(dialog.getWindow().getDecorView(), SeekBar.class, new ArrayList<>()).get(0);
        assertEquals(450, bar.getProgress());
        // a moved slider, cancelled, stores nothing
        bar.setProgress(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsRulesTest.settle();
        androidx.preference.PreferenceFragmentCompat screen = (androidx.preference.PreferenceFragmentCompat) SettingsRulesTest.openScreen("aiConversionPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("zenz_debounce_time_preference") != null);
        assertEquals(450, ((androidx.preference.SeekBarPreference) screen.findPreference("zenz_debounce_time_preference")).getValue());
    }
}
