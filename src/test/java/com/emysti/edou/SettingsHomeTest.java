/*
 * Drives the settings activity under Robolectric from its home screen. It marks the app's keyboard
 * as enabled, opens the main activity and waits for the home list. Then it taps Search, the
 * frequent-settings edit button and the Dictionary entry in turn, going back through the back
 * dispatcher between taps. Each step waits with SettingsRulesTest.settle and reads the fragment on
 * screen with SettingsRulesTest.shown, so every assertion checks the screen that navigation
 * reached. The last check compares the nav controller's current destination with the id that the
 * home's own entry list stores for "Dictionary".
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Test;
import unnamed.SearchEntry;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings app opens on its home, which lists the setting categories; its search and edit buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeTest {

    @Test
    public void homeListsItsEntriesAndOpensTheSearchAndTheFrequentSettingsEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the keyboard is enabled, as after the setup's first step, so the home stays shown
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow's enabled list is replaced by exactly one InputMethodInfo for this package's
        // StartApp.IME service.
        shadowOf(manager).setEnabledInputMethodInfoList(java.util.Collections.singletonList(
                new InputMethodInfo(context.getPackageName(), StartApp.IME, "Edou", null)));
        FragmentActivity activity = (FragmentActivity) StartApp.open(context, "MainActivity");
        // The wait is for a label the home binds, not just the fragment type, so the list rows
        // exist before later lookups search the view.
        SettingsRulesTest.settle(() -> StartApp.findKeyLabelled(SettingsRulesTest.shown(activity).getView(), "Keyboard display") != null);
        Fragment home = SettingsRulesTest.shown(activity);
        assertTrue("the settings app opens on its home: " + home, home instanceof SettingHomeFragment);
        assertNotNull("the home lists the setting categories", StartApp.findKeyLabelled(home.getView(), "Dictionary"));

        StartApp.findKeyLabelled(home.getView(), "Search").performClick();
        SettingsRulesTest.settle();
        Fragment search = SettingsRulesTest.shown(activity);
        assertTrue("Search opens the setting search: " + search, search instanceof SettingSearchFragment);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // After going back, both the home type and its bound label must hold before the next
        // button is looked up in a fresh view.
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof SettingHomeFragment
                && StartApp.findKeyLabelled(SettingsRulesTest.shown(activity).getView(), "Keyboard display") != null);
        View home2 = SettingsRulesTest.shown(activity).getView();
        // This button is found by its string resource, while the other labels are English
        // literals.
        StartApp.findKeyLabelled(home2, activity.getString(R.string.setting_home_frequent_edit)).performClick();
        SettingsRulesTest.settle();
        Fragment editor = SettingsRulesTest.shown(activity);
        assertTrue("the edit button opens the frequent settings editor: " + editor, editor instanceof FrequentSettingsEditFragment);

        // a category entry opens the screen that it names
        activity.getOnBackPressedDispatcher().onBackPressed();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) instanceof SettingHomeFragment
                && StartApp.findKeyLabelled(SettingsRulesTest.shown(activity).getView(), "Dictionary") != null);
        SettingHomeFragment home3 = (SettingHomeFragment) SettingsRulesTest.shown(activity);
        // destination stays 0 when no entry is titled "Dictionary", and the loop keeps the last
        // match, so the assertion below fails rather than passes by chance.
        int destination = 0;
        for (Object item : home3.settingItems) if ("Dictionary".equals(((SearchEntry) item).title)) destination = ((SearchEntry) item).destinationId;
        StartApp.findKeyLabelled(home3.getView(), "Dictionary").performClick();
        SettingsRulesTest.settle();
        Fragment dictionary = SettingsRulesTest.shown(activity);
        // findNavController walks up from the shown fragment to its host, so the destination read
        // is the one the click navigated to.
        assertEquals("Dictionary opens its screen: " + dictionary, destination,
                NavHostFragment.findNavController(dictionary).getCurrentDestination().getId());
    }
}
