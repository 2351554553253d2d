/*
 * Sets the date candidate formats on the date screen, reached through the utility candidate
 * screen, then checks the IME's suggestions. The first test moves one format up through its
 * accessibility action and switches another off with its check box. It then types two date
 * readings on physical keys in romaji and compares the suggestion words that contain a digit with
 * today's and tomorrow's dates, formatted with the expected patterns. The second test leaves the
 * date screen and comes back, then checks that a check box click on the rebuilt list reaches the
 * stored setting read by DateFormatInfo.isEnabled.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.core.view.ViewCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DateCandidateSettingsFragment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DateCandidateViewHolder;
import unnamed.DateFormatInfo;

/** A date reading offers its day's dates in the formats and the order that the date screen (from the utility candidate screen) sets. */
@RunWith(RobolectricTestRunner.class)
public class DateCandidatesTest {

    private static List<String> dates(int day, String... patterns) {
        // getInstance gives the current time, and adding day days moves the date, for example 1
        // gives tomorrow's date. Locale.JAPAN makes the (E) pattern give the Japanese weekday
        // name.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, day);
        List<String> dates = new ArrayList<>();
        for (String pattern : patterns) dates.add(new SimpleDateFormat(pattern, Locale.JAPAN).format(date.getTime()));
        return dates;
    }

    /** The suggestion bar's words with a digit in them (the conversion's own words for the reading have none). */
    private static List<String> typed(IMEService ime, EditText editor, int... keys) throws Exception {
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_ENTER);
        PhysicalRomajiTest.press(ime, editor, keys);
        SettingsRulesTest.settle();
        // Only words with at least one digit are kept, in the bar's order. The expected dates all
        // have digits, so the filter leaves exactly the date candidates for comparison.
        return ConversionRulesTest.bar(ime).stream().filter(word -> word.matches(".*\\d.*")).collect(Collectors.toList());
    }

    /** Opens the date screen from the utility candidates screen's entry, as a user does. */
    private static DateCandidateSettingsFragment openDateScreen() throws Exception {
        PreferenceFragmentCompat utility = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        SettingsRulesTest.settle(() -> utility.findPreference("date_candidate_preference") != null);
        utility.findPreference("date_candidate_preference").performClick();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(utility.requireActivity()) instanceof DateCandidateSettingsFragment);
        return (DateCandidateSettingsFragment) SettingsRulesTest.shown(utility.requireActivity());
    }

    @Test
    public void aDateReadingOffersItsDatesInTheDateScreensOrder() throws Exception {
        // The date screen's root view is itself the RecyclerView, so its holders are looked up by
        // adapter position.
        RecyclerView list = (RecyclerView) openDateScreen().requireView();
        // Position 3 must be bound before holders 1 and 3 are fetched below; otherwise
        // findViewHolderForAdapterPosition returns null.
        SettingsRulesTest.settle(() -> list.findViewHolderForAdapterPosition(3) != null);
        // the second format moves up (the screen reader's action), the fourth (M/d) is switched off
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // performAccessibilityAction returns whether the view handled the move-up action, so an
        // unregistered action fails here instead of silently leaving the order unchanged.
        assertTrue(ViewCompat.performAccessibilityAction(second, R.id.date_candidate_action_move_up, null));
        ((DateCandidateViewHolder) list.findViewHolderForAdapterPosition(3)).checkBox.performClick();
        SettingsRulesTest.settle();

        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        // The romaji converter is set up asynchronously; key presses are sent only once it exists.
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        // K Y O U is the reading "kyou", answered with today's date (day 0) in each format in the
        // screen's order, with the switched-off one absent.
        assertEquals(dates(0, "yyyy年M月d日", "yyyy/MM/dd", "M月d日", "yyyy-MM-dd", "M月d日(E)"),
                typed(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_U));
        // A S I T A is the reading "asita", answered with the same formats applied to tomorrow's
        // date.
        assertEquals(dates(1, "yyyy年M月d日", "yyyy/MM/dd", "M月d日", "yyyy-MM-dd", "M月d日(E)"),
                typed(ime, editor, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_A));
    }

    @Test
    public void aFormatSwitchedOffAfterComingBackToTheDateScreenStaysOff() throws Exception {
        DateCandidateSettingsFragment screen = openDateScreen();
        // another screen is opened from the date screen, and back comes to it again
        NavHostFragment.findNavController(screen).navigate(R.id.settingSearchFragment);
        SettingsRulesTest.settle();
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        // After coming back, the screen's view is rebuilt, so the wait reads getView afresh until
        // its first holder is bound, and the click below goes to that new holder.
        SettingsRulesTest.settle(() -> screen.getView() != null && ((RecyclerView) screen.getView()).findViewHolderForAdapterPosition(0) != null);
        ((DateCandidateViewHolder) ((RecyclerView) screen.requireView()).findViewHolderForAdapterPosition(0)).checkBox.performClick();
        SettingsRulesTest.settle();
        // The check reads the stored setting through DateFormatInfo.isEnabled for the adapter's
        // first item, so it passes only if the click on the rebuilt list reached the preferences.
        assertFalse(DateFormatInfo.isEnabled(androidx.preference.PreferenceManager.getDefaultSharedPreferences(screen.requireContext()),
                (DateFormatInfo) screen.adapter.items.get(0)));
    }
}
