/*
 * Checks the path from the clipboard and shortcut screen to the keyboard's toolbar height. The
 * test opens that screen in MainActivity, clicks its toolbar size preference, and waits until
 * navigation shows the size screen. It then types 60 into the height field and waits for
 * shortcut_toolbar_height_dp to hold 60. Finally it starts a new IME with the toolbar through
 * ToolbarActionsTest helpers and expects the toolbar RecyclerView to be 60 dp tall in pixels.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ClipboardShortcutPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings screens that only their own entries reach: the clipboard and shortcut screen's toolbar size entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenRulesTest {

    @Test
    public void theToolbarSizeEntryOpensItsScreenWhoseHeightTheKeyboardTakes() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "clipboardShortcutPreferenceFragment");
        Fragment screen = SettingsRulesTest.shown(activity);
        // The screen is put in the message, so a failure names what was shown instead.
        assertTrue("the clipboard and shortcut screen opens: " + screen, screen instanceof ClipboardShortcutPreferenceFragment);
        ((PreferenceFragmentCompat) screen).findPreference("shortcut_toolbar_size_setting_fragment_preference").performClick();
        // Navigation completes after the click, so this polls until the shown fragment is the size
        // screen.
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof ShortcutToolbarSizeSettingFragment);
        Fragment sizeScreen = SettingsRulesTest.shown(activity);
        assertTrue("its toolbar size entry opens the size screen: " + sizeScreen, sizeScreen instanceof ShortcutToolbarSizeSettingFragment);

        ((EditText) ((ShortcutToolbarSizeSettingFragment) sizeScreen).binding.toolbarHeightInput).setText("60");
        SettingsRulesTest.settle(() -> PreferenceManager.getDefaultSharedPreferences(activity).getInt("shortcut_toolbar_height_dp", 0) == 60);
        assertEquals("the typed height is stored", 60, PreferenceManager.getDefaultSharedPreferences(activity).getInt("shortcut_toolbar_height_dp", 0));

        // The IME is created after the height is stored, so it reads 60 when its toolbar is laid
        // out.
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        float density = ime.getResources().getDisplayMetrics().density;
        // The expected height is 60 dp converted with the display density and rounded, compared
        // with the laid-out height.
        assertEquals("the keyboard shows its toolbar at that height", Math.round(60 * density), toolbar.getHeight());
    }
}
