package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The setup screen's Words tab looks words up in the lexicon databases that the build makes from their text sources:
 * a word of the Japanese wordbook by its kanji, kana or pinyin, a place of the postal list, a word of the supplement.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouWordbookTest {

    /** The texts of the result buttons below the query field. */
    static List<String> results(EditText query) {
        ViewGroup content = (ViewGroup) query.getParent();
        LinearLayout column = (LinearLayout) content.getChildAt(content.indexOfChild(query) + 1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) texts.add(((TextView) column.getChildAt(i)).getText().toString());
        return texts;
    }

    static EditText queryField(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = queryField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWordsTabFindsAWordOfEachLexicon() throws Exception {
        EdouSetupActivity setup = Robolectric.buildActivity(EdouSetupActivity.class).setup().get();
        StartApp.findKeyLabelled(setup.getWindow().getDecorView(), "Words").performClick();
        StartApp.idle();
        EditText query = queryField(setup.getWindow().getDecorView());
        String[][] lookups = {{"東京", "東京  とうきょう"}, {"とうきょう", "東京  とうきょう"}, {"dongjing", "東京  とうきょう"},
                {"ねこ", "猫  ねこ"}, {"ちよだ", "千代田区  ちよだく"}, {"スマ", "スマホ  すまほ"}};
        for (String[] lookup : lookups) {
            query.setText(lookup[0]);
            SettingsRulesTest.settle(() -> results(query).contains(lookup[1]));
            assertEquals(lookup[0], List.of(lookup[1]), results(query));
        }
    }
}
