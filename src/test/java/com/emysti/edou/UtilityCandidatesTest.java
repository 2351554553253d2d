package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DefaultNumberFormat;
import unnamed.PreferenceStore;
import unnamed.QueryOptions;
import unnamed.UnitAlias;
import unnamed.UnitCategory;

/** What a typed reading is worth: its calculation, its numbers' kanji and grouped forms and its unit conversions, as the utility screen sets them. */
@RunWith(RobolectricTestRunner.class)
public class UtilityCandidatesTest {
    private IMEService ime;
    private EditText editor;

    /** The IME on an editor with the hardware keyboard's romaji input (its digits and signs compose). */
    private void start() throws Exception {
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
    }

    /** Commits what is composing, types the keys and returns the suggestion bar's words. */
    private List<String> type(int... keys) throws Exception {
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_ENTER);
        PhysicalRomajiTest.press(ime, editor, keys);
        SettingsRulesTest.settle();
        return ConversionRulesTest.bar(ime);
    }

    @Test
    public void aCalculationANumberAndAUnitOfferTheirResults() throws Exception {
        start();
        // the utility screen's unit targets for lengths: metres and kilometres (as its target list stores them)
        PreferenceStore.setQueryOptions(QueryOptions.copy(new QueryOptions(), null, Collections.singletonMap(UnitCategory.LENGTH,
                Arrays.asList(new UnitAlias("length.m", DefaultNumberFormat.INSTANCE), new UnitAlias("length.km", DefaultNumberFormat.INSTANCE))), 0));
        assertEquals(Arrays.asList("15", "１２＋３＝"), type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_EQUALS));
        assertEquals(Arrays.asList("一万二千三百四十五", "1万2345", "12,345", "１２３４５"),
                type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5));
        // the other target: a unit is not converted to itself
        assertEquals(Arrays.asList("5000m", "５ｋｍ"), type(KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_M));
    }

    @Test
    public void theUtilityScreensSwitchesTurnThemOff() throws Exception {
        start();
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("utility_calculation_enabled", false).commit();
        assertEquals(Collections.singletonList("１２＋３＝"), type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_EQUALS));
    }
}
