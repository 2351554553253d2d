package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Candidate2;

/** How the keyboard ranks a reading's dictionary words: cheapest cost first, as the dictionaries' searches order them. */
@RunWith(RobolectricTestRunner.class)
public class ConversionRulesTest {

    /** Shows screen in the settings activity (as UserDictionarySuggestionTest does) and returns the rows under its scroll view at index scroll. */
    static LinearLayout rowsOf(FragmentActivity activity, Fragment screen, int scroll) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StartApp.idle();
        return (LinearLayout) ((ScrollView) ((ViewGroup) screen.getView()).getChildAt(scroll)).getChildAt(0);
    }

    /** The words of the suggestion bar's rows, in order (the bar's adapter holds them all; the row views hold the first). */
    static List<String> bar(IMEService ime) {
        List<String> words = new ArrayList<>();
        for (Object candidate : ime.suggestionAdapter.candidates) words.add(((Candidate2) candidate).string);
        View first = ime.imeWindowBinding.suggestionRecycler.getChildAt(0);
        assertEquals(words.get(0), ((TextView) first).getText().toString());
        return words;
    }

    @Test
    public void aReadingsWordsComeCheapestFirstAndTheLimitKeepsTheCheapest() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;

        // user words as the word dialog saves them (reading, word, cost), one after another so that their ids follow
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserDictionaryFragment words = new UserDictionaryFragment();
        LinearLayout wordRows = rowsOf(activity, words, 2);
        UserWord[] saved = {new UserWord(0, "赤", "あか", 0, 3000), new UserWord(0, "赤い", "あかい", 0, 1000),
                new UserWord(0, "明かり", "あかり", 0, 2000), new UserWord(0, "垢", "あか", 0, 2000),
                new UserWord(0, "紅", "あか", 0, 2000), new UserWord(0, "茜", "あかね", 0, 5000)};
        for (int i = 0; i < saved.length; i++) {
            int count = i + 1;
            words.saveWord(saved[i]);
            SettingsRulesTest.settle(() -> wordRows.getChildCount() == count);
        }
        // templates of the reading, the dearer one saved first
        UserTemplateFragment templates = new UserTemplateFragment();
        LinearLayout templateRows = rowsOf(activity, templates, 1);
        templates.saveTemplate(new UserTemplate(0, "ありがとう", "あか", 0, 5000));
        SettingsRulesTest.settle(() -> templateRows.getChildCount() == 1);
        templates.saveTemplate(new UserTemplate(0, "おめでとう", "あか", 0, 1000));
        SettingsRulesTest.settle(() -> templateRows.getChildCount() == 2);

        UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        // the user words: the cheapest first, then the shorter reading, then the newest; at most 4 (the default limit),
        // so the dearest (赤, 茜) are left out; then the templates, cheapest first; then the reading itself
        assertEquals(Arrays.asList("赤い", "紅", "垢", "明かり", "おめでとう", "ありがとう", "あか"), bar(ime));
    }
}
