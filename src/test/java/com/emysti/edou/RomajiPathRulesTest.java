package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyId;
import unnamed.RomajiMapImportKt;
import unnamed.RomajiRepository;
import unnamed.SlotConfig;
import unnamed.StorageCoordinator;

/**
 * Romaji that reaches the composition as text, from a Morse map's romaji entries (ImeActionHandler's romaji result):
 * with a user romaji map active, its converter converts the whole composition again with each entry's letters (a
 * block such as "kya" at once, a doubled consonant across two entries), and enter commits a trailing n as ん.
 */
@RunWith(RobolectricTestRunner.class)
public class RomajiPathRulesTest {
    private IMEService ime;
    private EditText editor;
    private MorseKeyboardView morse;

    /** Keys signal (. a tap, - a hold) on the Morse key, then lets the boundary time pass. */
    private void signal(String signal) {
        for (char mark : signal.toCharArray()) {
            MorseTest.press(morse.keyArea, mark == '-' ? ViewConfiguration.getLongPressTimeout() + 10 : 50, 20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aUserRomajiMapConvertsTheWholeMorseCompositionAndEnterFlushesTheN() throws Exception {
        // a user romaji map made the active one, as its list does
        RomajiMapFragment maps = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        RomajiRepository repository = maps.repository;
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(maps.requireView()), maps.getString(com.emysti.edou.R.string.default_map)) != null);
        Map<String, Pair<String, Integer>> entries = new LinkedHashMap<>();
        entries.put("ka", new Pair<>("か", 2));
        entries.put("kya", new Pair<>("きゃ", 3));
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> RomajiMapImportKt.insertMaps(repository,
                Collections.singletonList(new RomajiMapEntity(0, "Mine", entries, true, true, true, true)), (Continuation) continuation));
        long mineId = RomajiMapSettingsTest.storedNamed(repository, "Mine").getId();
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                new StorageCoordinator(repository.dao.getProvider()).saveAt(mineId, (Continuation) continuation));

        // a Morse map whose entries give romaji
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        StartApp.find(list.requireView(), "New map").performClick();
        MorseAndListSettingsTest.pick(0);   // an empty map
        MorseMapEditorFragment screen = (MorseMapEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        screen.name.setText("Romaji");
        MorseSettingsRulesTest.add(screen, ".", 1, "kya");
        MorseSettingsRulesTest.add(screen, "-", 1, "k");
        MorseSettingsRulesTest.add(screen, "..", 1, "a");
        MorseSettingsRulesTest.add(screen, "--", 1, "n");
        StartApp.find(screen.requireView(), "Save").performClick();
        SettingsRulesTest.settle();

        ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.MORSE, null));
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        morse = FloatingKeyboardTest.floatKeyboard(ime).views.morseViewFloating;
        SettingsRulesTest.settle(() -> ime.kanaConverter != null);

        signal(".");    // a block typed at once
        assertEquals("きゃ", editor.getText().toString());
        signal("-");
        signal("-");
        signal("..");   // k, k, a: the whole composition again, so the doubled k is a small tsu
        assertEquals("きゃっか", editor.getText().toString());
        signal("--");
        assertEquals("きゃっかn", editor.getText().toString());
        assertEquals("composing", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        StartApp.tap(StartApp.findKeyLabelled(morse, "Enter"));
        StartApp.idle();
        assertEquals("a trailing n is committed as ん", "きゃっかん", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
