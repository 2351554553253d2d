package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.KanaPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SearchEntry;

/**
 * The kana (ten-key) screen, which the setting search leads to: its entries open the ten-key's candidate display
 * and geometry screens, and its keymap guide switch puts the kana rows on the ten-key preview's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreenRulesTest {

    @Test
    public void theKanaScreenFromASearchHitOpensTheTenkeyScreensAndItsGuideLabelsThePreview() throws Exception {
        SettingSearchFragment search = SettingSearchRulesTest.openSearch(null);
        FragmentActivity activity = search.requireActivity();
        SettingSearchRulesTest.search(search, "Ten-key keyboard geometry");
        int hit = -1;
        for (int i = 0; i < search.searchAdapter.getCurrentList().size(); i++) {
            if (((SearchEntry) search.searchAdapter.getCurrentList().get(i)).key.equals("tenkey_geometry_preference")) hit = i;
        }
        assertTrue("the kana screen's geometry entry is found", hit >= 0);
        SettingsJobsTest.rowOf(SettingSearchRulesTest.shownRow(search, hit).getChildAt(0)).performClick();
        SettingsRulesTest.settle();
        Fragment screen = SettingsRulesTest.shown(activity);
        assertTrue("the hit opens the kana screen: " + screen, screen instanceof KanaPreferenceFragment);
        PreferenceFragmentCompat kana = (PreferenceFragmentCompat) screen;

        // the guide switch, tapped on, then the candidate display entry: the ten-key preview's keys carry their kana rows
        SwitchPreferenceCompat guide = kana.findPreference("tenkey_keymap_guide");
        guide.performClick();
        assertTrue(guide.isChecked());
        kana.findPreference("tenkey_candidate_display_preference").performClick();
        SettingsRulesTest.settle();
        Fragment display = SettingsRulesTest.shown(activity);
        assertTrue("the candidate display screen: " + display, display instanceof CandidateDisplayPreferenceFragment);
        assertEquals("TENKEY", display.requireArguments().getString("geometryKeyboard"));
        AppearanceSettingsTest.layOut(display.requireView());
        TextView key1 = (TextView) KeyboardPreviewRulesTest.keyOf(KeyboardPreviewRulesTest.previewIn(display.requireView()), "key_1").view;
        // its flick cross: う up, い left, あ in the middle, え right, お down
        assertEquals("  う  \nい あ え\n  お  ", key1.getText().toString());

        // back on the kana screen, the geometry entry opens the ten-key's size screen
        activity.getOnBackPressedDispatcher().onBackPressed();
        SettingsRulesTest.settle();
        kana = (PreferenceFragmentCompat) SettingsRulesTest.shown(activity);
        kana.findPreference("tenkey_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Fragment geometry = SettingsRulesTest.shown(activity);
        assertTrue("the geometry screen: " + geometry, geometry instanceof UnifiedKeyboardSettingsFragment);
        assertEquals("TENKEY", geometry.requireArguments().getString("geometryKeyboard"));
    }
}
