package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.KeyId;
import unnamed.KeyboardState;

/** Settings that the settings screens store reach the keyboard that reads their meaning. */
@RunWith(RobolectricTestRunner.class)
public class SettingReadersRulesTest {

    /** The display screen's floating keyboard switch floats the keyboard at start, and switched off docks the running one. */
    @Test
    public void theFloatingKeyboardSwitchFloatsTheKeyboard() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putBoolean("keyboard_floating_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        // the input method's window, shown as the system does (the floating keyboards sit on its decor view)
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.getWindow().show();
        // the set-up job builds the slots' floating keyboards on a background dispatcher
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(KeyId.MAIN) != null);
        KeyboardState state = ime.keyboardStates.get(KeyId.MAIN);
        assertNotNull("the floating keyboard was built", state);
        assertTrue("floating", ime.isFloatingMode());
        assertEquals(View.VISIBLE, state.views.rootView.getVisibility());

        preferences.edit().putBoolean("keyboard_floating_preference", false).commit();
        StartApp.idle();
        assertFalse("docked", ime.isFloatingMode());
        assertEquals(View.GONE, state.views.rootView.getVisibility());
    }
    /** The kana screen's key guide switch shows the ten-key's flick characters on its keys in the next editor. */
    @Test
    public void theTenKeyGuideSwitchShowsTheFlickCharacters() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        android.widget.TextView a = input.findViewById(com.obvino.tenkey.R.id.key_1);
        assertEquals("あ", a.getText().toString());
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("tenkey_keymap_guide", true).commit();
        StartApp.startOnEditor(ime, input);
        assertEquals("あ\nいうえお", a.getText().toString());
    }

    /** With the romaji keyboard's full-width space switch on, its space key types a full-width space. */
    @Test
    public void theRomajiFullWidthSpaceSwitchTypesAFullWidthSpace() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("qwerty_romaji_zenkaku_space_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        android.widget.EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.ROMAJI);
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_space));
        StartApp.idle();
        assertEquals("\u3000", editor.getText().toString());
    }
    /** While learning is paused (incognito), learnt words are suggested only while the incognito switch leaves them on. */
    @Test
    public void learntWordsWhileLearningIsPausedFollowTheIncognitoSwitch() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        SuggestionRulesTest.learn(ime, new com.obvino.markdownhelperkeyboard.learning.database.LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null));
        ime.learningPaused = true;
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertTrue(SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).contains("亜"));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        StartApp.idle();
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("show_learned_candidates_in_incognito_preference", false).commit();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertFalse(SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).contains("亜"));
    }
}
