/*
 * Drives the app's start as a user would: it checks that the running application is the app's own
 * Application class and that the package's launcher intent opens the setup activity, then clicks
 * through its "More" tab to the advanced settings and starts by hand the activity that click asked
 * for. withText finds a view by its shown text, and click builds on it, failing with the label's
 * name when nothing matches and idling the main looper so that whatever the click posted has run
 * before the next lookup.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the Application and its graph, the launcher, and MainActivity opened from its "More" tab. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Depth-first and pre-order: a view is checked before its children, so when two views show the
     * same text the one met first in the tree wins; null when none matches. contentEquals compares
     * characters, so styled text still matches a plain String.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(EdouSetupActivity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // The text is the failure message, so a missing label fails naming that label instead of
        // with a NullPointerException on performClick.
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheSettingsHomeThroughAdvancedSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof EdouApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(EdouSetupActivity.class.getName(), launch.getComponent().getClassName());

        EdouSetupActivity setup = Robolectric.buildActivity(EdouSetupActivity.class, launch).setup().get();
        click(setup, "More");
        click(setup, "Advanced keyboard settings");
        // Under the test runner startActivity only records the intent; it is taken here and the
        // next activity is built from it.
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the posted setup work so the nav host fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // the settings home opens first; with the keyboard not enabled on this device it moves on to the enable screen
        // (the home's start-up check runs on a background dispatcher)
        SettingsRulesTest.settle(() -> host.getNavController().getCurrentDestination().getId() == R.id.enableKeyboardFragment);
        // The settings home sitting just below the enable screen shows that the enable screen was
        // pushed over it, not opened in its place as the start.
        assertEquals(R.id.navigation_setting, host.getNavController().getPreviousBackStackEntry().getDestination().getId());
        assertEquals(R.id.enableKeyboardFragment, host.getNavController().getCurrentDestination().getId());
    }
}
