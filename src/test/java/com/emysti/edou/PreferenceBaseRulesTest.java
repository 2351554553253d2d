package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the shared preference screen parts: the candidate preview's tab row on the candidate display screen
 * (shown while the candidate tabs are on, titled in the stored tab order, the first tab opaque and the rest dimmed).
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceBaseRulesTest {

    /** The preview's rows, laid out: keyboard, examples text, [tab row,] candidate list. */
    static ViewGroup previewContainer(CandidateDisplayPreferenceFragment screen) {
        RecyclerView candidates = CandidateDisplayRulesTest.previewList(screen);
        return (ViewGroup) candidates.getParent();
    }

    static List<String> titles(LinearLayout row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) titles.add(((TextView) row.getChildAt(i)).getText().toString());
        return titles;
    }

    @Test
    public void thePreviewShowsTheCandidateTabsInTheirStoredOrderWhileTheyAreOn() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String prediction = app.getString(R.string.candidate_display_tab_prediction);
        String conversion = app.getString(R.string.candidate_display_tab_conversion);
        String alphanumeric = app.getString(R.string.candidate_display_tab_alphanumeric);

        // tabs off (the default): keyboard, examples and the candidate list, no tab row
        CandidateDisplayPreferenceFragment screen = CandidateDisplayRulesTest.open(null);
        ViewGroup container = previewContainer(screen);
        assertEquals(3, container.getChildCount());
        assertTrue(container.getChildAt(2) instanceof RecyclerView);

        // tabs on with the order the tab order screen stores: its tabs in that order, the first opaque, equal widths
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("candidate_tab_visibility_preference", true)
                .putString("candidate_tab_order", "EISU_KANA,PREDICTION,CONVERSION").commit();
        screen = CandidateDisplayRulesTest.open(null);
        container = previewContainer(screen);
        assertEquals(4, container.getChildCount());
        LinearLayout row = (LinearLayout) container.getChildAt(2);
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        assertEquals(Arrays.asList(alphanumeric, prediction, conversion), titles(row));
        assertEquals(1.0f, row.getChildAt(0).getAlpha(), 0.001f);
        for (int i = 1; i < 3; i++) assertEquals(0.7f, row.getChildAt(i).getAlpha(), 0.001f);
        for (int i = 0; i < 3; i++) {
            assertEquals(1.0f, ((LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams()).weight, 0.001f);
            assertEquals(row.getWidth() / 3f, row.getChildAt(i).getWidth(), 1f);
        }
        assertTrue(row.getChildAt(0).getWidth() > 0);
        assertTrue("the candidate list stays below the tabs", container.getChildAt(3) instanceof RecyclerView);

        // an order of fewer tabs shows only those; no order stored shows all three in their own order
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("candidate_tab_order", "CONVERSION").commit();
        screen = CandidateDisplayRulesTest.open(null);
        assertEquals(Arrays.asList(conversion), titles((LinearLayout) previewContainer(screen).getChildAt(2)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("candidate_tab_order").commit();
        screen = CandidateDisplayRulesTest.open(null);
        assertEquals(Arrays.asList(prediction, conversion, alphanumeric), titles((LinearLayout) previewContainer(screen).getChildAt(2)));
    }
}
