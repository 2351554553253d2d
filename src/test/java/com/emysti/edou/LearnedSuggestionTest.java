package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContextHelper;

/** A word in the learn dictionary comes back as a suggestion when its reading is typed, and a tap on it commits it. */
@RunWith(RobolectricTestRunner.class)
public class LearnedSuggestionTest {

    @Test
    public void typingALearntReadingSuggestsItsWord() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();
        // the learn dictionary's add, through the repository the keyboard holds (off the main thread, as Room wants)
        ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                ime.learnRepository.insert(new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null), continuation));

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        TextView learnt = (TextView) suggestions.getChildAt(0);
        assertEquals("亜", learnt.getText().toString());
        learnt.performClick();
        StartApp.idle();
        assertEquals("亜", editor.getText().toString());
    }
}
