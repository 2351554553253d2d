package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rules of the candidate display screen as MainActivity opens it: which geometry controls show for the keyboard,
 * placement and vertical choice; the settings kept per keyboard and orientation and the reset of one pair; the
 * preview following the orientation and its own column count; the notice that stands in for a control that can't
 * show and leads to the control that makes it show; the text size chosen and the text reset, as the preview shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidateDisplayRulesTest {

    static final String[] WRAP = {"candidate_display_right_to_left", "candidate_display_wrap", "candidate_display_spacing", "candidate_display_line_spacing"};

    /** Opens the screen from the home as the settings' links and search do: with these arguments. */
    static CandidateDisplayPreferenceFragment open(Bundle args) throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "candidateDisplayPreferenceFragment");
        if (args != null) {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                if (host instanceof NavHostFragment) ((NavHostFragment) host).getNavController().navigate(R.id.candidateDisplayPreferenceFragment, args);
            }
            StartApp.idle();
        }
        return (CandidateDisplayPreferenceFragment) SettingsRulesTest.shown(activity);
    }

    /** Picks an entry of a list as its dialog does. */
    static void choose(CandidateDisplayPreferenceFragment screen, String key, String value) {
        ListPreference list = screen.findPreference(key);
        if (list.callChangeListener(value)) list.setValue(value);
        StartApp.idle();
    }

    static boolean shown(CandidateDisplayPreferenceFragment screen, String key) {
        return screen.findPreference(key).isVisible();
    }

    static String value(CandidateDisplayPreferenceFragment screen, String key) {
        return ((ListPreference) screen.findPreference(key)).getValue();
    }

    @Test
    public void theKeyboardPlacementAndVerticalChoiceDecideWhichControlsShow() throws Exception {
        CandidateDisplayPreferenceFragment screen = open(null);
        // on top of the twelve-key keyboard no geometry control applies
        assertEquals("TENKEY", value(screen, "candidate_display_keyboard"));
        assertEquals("TOP", value(screen, "candidate_display_placement"));
        assertFalse(shown(screen, "candidate_display_width") || shown(screen, "candidate_display_vertical"));
        for (String key : WRAP) assertFalse(key, shown(screen, key));
        // beside the keys: width and vertical, the wrap settings only once vertical is on
        choose(screen, "candidate_display_placement", "LEFT");
        assertTrue(shown(screen, "candidate_display_width") && shown(screen, "candidate_display_vertical"));
        for (String key : WRAP) assertFalse(key, shown(screen, key));
        screen.findPreference("candidate_display_vertical").performClick();
        StartApp.idle();
        for (String key : WRAP) assertTrue(key, shown(screen, key));
        // the width the bar offers is the width kept
        SeekBarPreference width = screen.findPreference("candidate_display_width");
        for (int wanted : new int[] {width.getMax(), width.getMin()}) {
            if (width.callChangeListener(wanted)) width.setValue(wanted);
            screen.onResume();
            assertEquals(wanted, width.getValue());
        }
        // QWERTY keeps its candidates on top: placement and its reset are off, no geometry control shows
        choose(screen, "candidate_display_keyboard", "QWERTY");
        assertEquals("TOP", value(screen, "candidate_display_placement"));
        assertFalse(screen.findPreference("candidate_display_placement").isEnabled());
        assertFalse(screen.findPreference("candidate_display_reset_position").isEnabled());
        assertFalse(shown(screen, "candidate_display_width") || shown(screen, "candidate_display_vertical"));
        for (String key : WRAP) assertFalse(key, shown(screen, key));
        // back on the twelve-key keyboard its own choices show again
        choose(screen, "candidate_display_keyboard", "TENKEY");
        assertEquals("LEFT", value(screen, "candidate_display_placement"));
        assertTrue(screen.findPreference("candidate_display_placement").isEnabled());
        for (String key : WRAP) assertTrue(key, shown(screen, key));
    }

    @Test
    public void eachKeyboardAndOrientationKeepsItsOwnSettingsAndTheResetClearsOnlyTheShownPair() throws Exception {
        CandidateDisplayPreferenceFragment screen = open(null);
        choose(screen, "candidate_display_placement", "LEFT");
        screen.findPreference("candidate_display_vertical").performClick();
        StartApp.idle();
        choose(screen, "candidate_display_orientation", "landscape");
        assertEquals("the landscape twelve-key keeps its own", "TOP", value(screen, "candidate_display_placement"));
        choose(screen, "candidate_display_placement", "RIGHT");
        assertFalse("vertical is off in landscape", ((androidx.preference.TwoStatePreference) screen.findPreference("candidate_display_vertical")).isChecked());
        choose(screen, "candidate_display_keyboard", "SUMIRE");
        assertEquals("so does Sumire", "TOP", value(screen, "candidate_display_placement"));
        choose(screen, "candidate_display_keyboard", "TENKEY");
        choose(screen, "candidate_display_orientation", "portrait");
        assertEquals("LEFT", value(screen, "candidate_display_placement"));
        for (String key : WRAP) assertTrue(key, shown(screen, key));

        // the reset, confirmed, puts the shown pair back on top and leaves landscape as it was
        screen.findPreference("candidate_display_reset_position").performClick();
        StartApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals("TOP", value(screen, "candidate_display_placement"));
        assertFalse(shown(screen, "candidate_display_vertical"));
        choose(screen, "candidate_display_orientation", "landscape");
        assertEquals("RIGHT", value(screen, "candidate_display_placement"));
    }

    /** The preview's candidate list, laid out. */
    static RecyclerView previewList(CandidateDisplayPreferenceFragment screen) {
        RecyclerView list = screen.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ViewGroup container = list.getChildAt(0).findViewById(R.id.candidate_display_preview_container);
        assertNotNull("the preview is the first row", container);
        return (RecyclerView) container.getChildAt(container.getChildCount() - 1);
    }

    static int rows(RecyclerView candidates) {
        return candidates.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) candidates.getLayoutManager()).getSpanCount() : 1;
    }

    @Test
    public void thePreviewFollowsTheOrientationAndItsOwnColumnCount() throws Exception {
        // the search's hit on the landscape columns opens the landscape page
        Bundle args = new Bundle();
        args.putString("highlightPreferenceKey", "candidate_column_landscape_preference");
        CandidateDisplayPreferenceFragment screen = open(args);
        assertEquals("landscape", value(screen, "candidate_display_orientation"));
        assertEquals(1, rows(previewList(screen)));
        // the portrait count leaves the landscape preview as it is
        choose(screen, "candidate_column_preference", "2");
        assertEquals(1, rows(previewList(screen)));
        choose(screen, "candidate_column_landscape_preference", "3");
        assertEquals(3, rows(previewList(screen)));
        choose(screen, "candidate_display_orientation", "portrait");
        assertEquals(2, rows(previewList(screen)));
    }

    static float previewTextSp(CandidateDisplayPreferenceFragment screen) {
        TextView first = (TextView) previewList(screen).getChildAt(0);
        return first.getTextSize() / first.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void theChosenTextSizeShowsInThePreviewAndTheTextResetPutsBack14() throws Exception {
        CandidateDisplayPreferenceFragment screen = open(null);
        assertEquals(14f, previewTextSp(screen), 0.01f);
        // the size dialog's bar runs from 10 sp in tenths: 100 is 20 sp
        screen.findPreference("keyboard_key_letter_size_fragment_preference").performClick();
        StartApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = AppearanceSettingsTest.viewsOf(dialog.getWindow().getDecorView(), SeekBar.class, new ArrayList<>()).get(0);
        assertEquals("it starts at the stored 14 sp", 40, bar.getProgress());
        bar.setProgress(100);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(20f, previewTextSp(screen), 0.01f);
        // the text reset, confirmed
        screen.findPreference("candidate_display_reset_text").performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(14f, previewTextSp(screen), 0.01f);
    }

    @Test
    public void theNoticeForAHiddenSettingLeadsToTheControlThatShowsIt() throws Exception {
        Bundle args = new Bundle();
        args.putString("geometryKeyboard", "TENKEY");
        args.putString("highlightPreferenceKey", "candidate_display_wrap");
        CandidateDisplayPreferenceFragment screen = open(args);
        Preference notice = screen.findPreference("candidate_display_unavailable");
        assertEquals("the highlight goes to the notice", "candidate_display_unavailable", screen.getArguments().getString("highlightPreferenceKey"));
        assertEquals(screen.getString(R.string.candidate_display_unavailable_title), notice.getTitle().toString());
        // on top, the notice opens the placement choice
        notice.performClick();
        StartApp.idle();
        Dialog placement = ShadowDialog.getLatestDialog();
        assertTrue("the placement list opens", placement != null && placement.isShowing());
        placement.dismiss();
        // beside the keys it asks for vertical, and turns it on
        choose(screen, "candidate_display_placement", "LEFT");
        assertEquals(screen.getString(R.string.candidate_display_enable_vertical), notice.getTitle().toString());
        notice.performClick();
        StartApp.idle();
        assertTrue(shown(screen, "candidate_display_wrap"));
        assertEquals("the highlight is back on the setting", "candidate_display_wrap", screen.getArguments().getString("highlightPreferenceKey"));
    }

    @Test
    public void linkedSettingsFollowLiveConversionAndTheCustomTheme() throws Exception {
        CandidateDisplayPreferenceFragment screen = open(null);
        assertFalse(screen.findPreference("live_conversion_candidate_yomi_preference").isEnabled());
        assertTrue(shown(screen, "settings_theme_enable_live_conversion_link"));
        assertFalse(screen.findPreference("theme_custom_candidate_text_color").isEnabled());
        assertTrue(shown(screen, "candidate_display_enable_colors"));
        PreferenceManager.getDefaultSharedPreferences(screen.requireContext()).edit()
                .putBoolean("live_conversion_preference", true).putString("keyboard_theme_mode", "custom").commit();
        // back from the linked screens
        screen.onResume();
        assertTrue(screen.findPreference("live_conversion_candidate_yomi_preference").isEnabled());
        assertFalse(shown(screen, "settings_theme_enable_live_conversion_link"));
        assertTrue(screen.findPreference("theme_custom_candidate_text_color").isEnabled());
        assertFalse(shown(screen, "candidate_display_enable_colors"));
    }
}
