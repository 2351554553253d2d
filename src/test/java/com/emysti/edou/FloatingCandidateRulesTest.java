package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyboardState;

/**
 * Rules of the suggestions while the keyboard floats (ImeStateUpdateCoroutine's floating branches, the suggestion
 * adapter's observer that KeyboardSetupCoroutine registers): a kana typed on the floating ten-key shows its suggestions
 * in the floating keyboard's candidate row, not in the docked bar; a tapped one is committed; the row fades out once
 * nothing is composing and in again with the next kana.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingCandidateRulesTest {

    /** Lets the row's fade (150 ms) run out. */
    static void fade() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aFloatingKanaShowsItsSuggestionsInTheFloatingRowWhereATapCommitsOne() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = FloatingKeyboardTest.floatKeyboard(ime);
        RecyclerView row = state.views.suggestionRecyclerView;
        View tenKey = state.views.keyboardViewFloating;

        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        fade();
        assertEquals("the floating row shows", View.VISIBLE, row.getVisibility());
        assertEquals("the docked bar stays hidden", View.GONE, ime.imeWindowBinding.mainList.getVisibility());
        assertTrue("the row lists the kana's suggestions", row.getChildCount() > 0);
        TextView candidate = (TextView) row.getChildAt(0);
        assertEquals("あ", candidate.getText().toString());

        candidate.performClick();
        StartApp.idle();
        fade();
        assertEquals("あ", editor.getText().toString());
        assertEquals("the candidate is committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
        assertEquals("nothing composing: the row fades out", View.GONE, row.getVisibility());

        // the next kana brings the row back with its own suggestions
        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        fade();
        assertEquals("the row is back", View.VISIBLE, row.getVisibility());
        assertEquals("か", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("あか", editor.getText().toString());
    }
}
