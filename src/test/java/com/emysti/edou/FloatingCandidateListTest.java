package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a connected hardware keyboard the reading's candidates show in the floating candidate list, where a tapped row is committed. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCandidateListTest {

    /** The texts of the floating list's rows (a formula row by its badge). */
    static List<String> rows(IMEService ime) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = ime.floatingCandidateList;
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            texts.add(String.valueOf(((TextView) row.getChildAt(row.getChildCount() - 1)).getText()));
        }
        return texts;
    }

    @Test
    @Config(qualifiers = "qwerty")
    public void aReadingsCandidatesShowInTheFloatingListAndATappedRowIsCommitted() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_U);
        SettingsRulesTest.settle(() -> rows(ime).contains("京"));
        assertEquals("今日", rows(ime).get(0));
        // the pager row after five candidates shows the next page, whose tapped row is committed
        assertEquals("Next", rows(ime).get(5));
        ime.floatingCandidateList.getChildAt(5).performClick();
        SettingsRulesTest.settle(() -> !rows(ime).contains("今日"));
        String word = rows(ime).get(0);
        ime.floatingCandidateList.getChildAt(0).performClick();
        SettingsRulesTest.settle(() -> rows(ime).isEmpty());
        assertEquals(word, editor.getText().toString());
        // 12+3= offers 15 first, drawn as a formula row with the calculation badge and committed as its text
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_EQUALS);
        SettingsRulesTest.settle(() -> rows(ime).contains("Calculation"));
        assertEquals("Calculation", rows(ime).get(0));
        ime.floatingCandidateList.getChildAt(0).performClick();
        SettingsRulesTest.settle(() -> rows(ime).isEmpty());
        assertEquals(word + "15", editor.getText().toString());
    }
}
