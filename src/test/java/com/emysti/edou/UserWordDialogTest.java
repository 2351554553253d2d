package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The word dialog of the user dictionary and user template screens: add, edit a tapped row, a blank reading saves nothing. */
@RunWith(RobolectricTestRunner.class)
public class UserWordDialogTest {

    /** The dialog's text fields, in order: reading, word, cost. */
    static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps view, which opens the word dialog; returns its fields. */
    static List<EditText> open(View view) {
        StartApp.tap(view);
        StartApp.idle();
        return fields(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), new ArrayList<>());
    }

    /** Types reading, word and cost into the open dialog and taps its save button. */
    static void save(List<EditText> fields, String reading, String word, String cost) {
        fields.get(0).setText(reading);
        fields.get(1).setText(word);
        fields.get(2).setText(cost);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
    }

    static String text(LinearLayout rows, int i) {
        return ((android.widget.TextView) rows.getChildAt(i)).getText().toString();
    }

    @Test
    public void theWordDialogAddsEditsAndSkipsABlankReading() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserDictionaryFragment words = new UserDictionaryFragment();
        LinearLayout rows = ConversionRulesTest.rowsOf(activity, words, 2);
        String add = activity.getString(R.string.add_string);

        // an added word: the reading trimmed, the cost kept
        save(open(StartApp.find(words.getView(), add)), "  あか ", "赤", "1200");
        SettingsRulesTest.settle(() -> rows.getChildCount() == 1);
        assertEquals("あか  赤", text(rows, 0));

        // a tapped row's dialog shows the stored word and edits it in place
        List<EditText> fields = open(rows.getChildAt(0));
        assertEquals("あか|赤|1200", fields.get(0).getText() + "|" + fields.get(1).getText() + "|" + fields.get(2).getText());
        save(fields, "あか", "紅", "900");
        SettingsRulesTest.settle(() -> text(rows, 0).equals("あか  紅"));
        assertEquals(1, rows.getChildCount());
        assertEquals("あか  紅", text(rows, 0));
        assertEquals("900", open(rows.getChildAt(0)).get(2).getText().toString());

        // a blank reading stores nothing
        save(open(StartApp.find(words.getView(), add)), "   ", "青", "100");
        SettingsRulesTest.settle();
        assertEquals(1, rows.getChildCount());

        // the template screen's add stores a template the same way
        UserTemplateFragment templates = new UserTemplateFragment();
        LinearLayout templateRows = ConversionRulesTest.rowsOf(activity, templates, 1);
        save(open(StartApp.find(templates.getView(), add)), " おめ ", "おめでとう", "");
        SettingsRulesTest.settle(() -> templateRows.getChildCount() == 1);
        assertEquals("おめ  おめでとう", text(templateRows, 0));
        assertEquals("an empty cost is 4000", "4000", open(templateRows.getChildAt(0)).get(2).getText().toString());
    }
}
