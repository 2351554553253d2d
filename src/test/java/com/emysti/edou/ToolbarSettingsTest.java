/*
 * Checks two shortcut-toolbar settings in a keyboard service driven by Robolectric. One test
 * merges the toolbar into the suggestion bar, commits text, finds the toolbar's select-all among
 * the suggestions and checks that it selects the whole text. The other changes the visibility and
 * height preferences while the keyboard shows and checks that the toolbar view follows them. Both
 * build the keyboard with the helpers in ToolbarActionsTest.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.RomajiMatch;

/** The shortcut toolbar's settings in the running keyboard: integrated in the suggestion bar, and switched on, off and resized while the keyboard shows. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarSettingsTest {

    @Test
    public void integratedInTheSuggestionBarItsActionsShowThereAndRun() throws Exception {
        // commit() writes synchronously, so the integrated setting is stored before the service
        // and its input view are built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("shortcut_toolbar_integrated_in_suggestion_preference", true).commit();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ime.commitText("こんにちは", 1);
        StartApp.idle();

        RecyclerView suggestions = input.findViewById(R.id.suggestion_recycler_view);
        // The toolbar's own recycler view must stay GONE, because its actions live in the
        // suggestion bar instead.
        assertEquals("no row of its own", View.GONE, input.findViewById(R.id.shortcut_toolbar_recycler_view).getVisibility());
        assertEquals("the suggestion bar shows while nothing is composed", View.VISIBLE, suggestions.getVisibility());
        View selectAll = null;
        // RecyclerView binds only items near the visible area, so each position is scrolled into
        // view before searching; the loop stops at the first match or after the last item.
        for (int i = 0; i < suggestions.getAdapter().getItemCount() && selectAll == null; i++) {
            suggestions.scrollToPosition(i);
            StartApp.idle();
            selectAll = StartApp.find(suggestions, RomajiMatch.SELECT_ALL.label);
        }
        assertNotNull("the suggestion bar has the toolbar's select all", selectAll);
        StartApp.tap(selectAll);
        StartApp.idle();
        // The committed text こんにちは is five characters, so selecting all gives a selection from 0
        // to 5.
        assertEquals("all selected", 0, editor.getSelectionStart());
        assertEquals(5, editor.getSelectionEnd());
    }

    @Test
    public void aChangedVisibilityOrHeightReachesTheShownKeyboard() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // The change is made while the keyboard shows, and idle() lets the keyboard react before
        // the check.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("shortcut_toolbar_visibility_preference", false).apply();
        StartApp.idle();
        assertEquals("switched off, the toolbar hides", View.GONE, toolbar.getVisibility());

        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("shortcut_toolbar_visibility_preference", true)
                .putInt("shortcut_toolbar_height_dp", 60).apply();
        StartApp.idle();
        assertEquals("switched on again, it shows", View.VISIBLE, toolbar.getVisibility());
        float density = ime.getResources().getDisplayMetrics().density;
        // The height is stored in dp and compared in pixels; at a density of 2, for example, 60 dp
        // must give 120 px.
        assertEquals("at the new height", Math.round(60 * density), toolbar.getHeight());
    }
}
