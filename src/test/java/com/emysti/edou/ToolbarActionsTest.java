/*
 * Taps the shortcut toolbar's actions in a running IME and checks what each does. The editing
 * actions change the editor's text, selection or clipboard, and the clipboard action switches the
 * symbol keyboard to its clipboard tab. Others start the settings activity, whose shown screen is
 * checked, or the mushroom activity, whose result replaces the selection. newIme switches the
 * toolbar on before the service is created. startWithToolbar gives the window a token, shows it
 * and waits for toolbar items, and tapAction scrolls the toolbar until it finds a button with the
 * action's label.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.mushroom.MushroomActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.RomajiMatch;

/**
 * The shortcut toolbar's actions on the editor (select all, copy, paste, live conversion, a date, a mushroom app's text) and the
 * ones that open something (the clipboard tab, the settings app and its dictionary and keyboard layout screens).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActionsTest {

    /** Starts ime on an editor (returned) with input as its input view, the shortcut toolbar switched on and its actions loaded. */
    static EditText startWithToolbar(IMEService ime, View input) throws Exception {
        EditText editor = StartApp.startOnEditor(ime, input);
        // Through reflection, the window gets a fresh Binder as its token before show() is called
        // on it.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.getWindow().show();
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        // The toolbar's items are loaded after start, so the test polls until the adapter has at
        // least one.
        SettingsRulesTest.settle(() -> toolbar.getAdapter() != null && toolbar.getAdapter().getItemCount() > 0);
        return editor;
    }

    /** Swipes along the toolbar to action's button and taps it, as FloatingKeyboardTest does. */
    static void tapAction(View input, RomajiMatch action) throws Exception {
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        View button = null;
        // Scrolls to each position in turn so that off-screen buttons get bound; the loop stops at
        // the first button with the label, and the assert fails if none has it.
        for (int i = 0; i < toolbar.getAdapter().getItemCount() && button == null; i++) {
            toolbar.scrollToPosition(i);
            StartApp.idle();
            button = StartApp.find(toolbar, action.label);
        }
        assertNotNull("the toolbar has " + action, button);
        StartApp.tap(button);
        StartApp.idle();
    }

    @Test
    public void selectAllCopyAndPasteWorkOnTheEditor() throws Exception {
        IMEService ime = newIme();
        View input = ime.onCreateInputView();
        EditText editor = startWithToolbar(ime, input);
        // Five characters are committed, so Select all should give a selection from 0 to 5.
        ime.commitText("こんにちは", 1);
        StartApp.idle();

        tapAction(input, RomajiMatch.SELECT_ALL);
        assertEquals("all selected", 0, editor.getSelectionStart());
        assertEquals(5, editor.getSelectionEnd());

        tapAction(input, RomajiMatch.COPY);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("copied", clipboard.hasPrimaryClip());
        assertEquals("こんにちは", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Puts the caret after the text, so Paste adds a second copy at the end.
        editor.setSelection(5);
        tapAction(input, RomajiMatch.PASTE);
        assertEquals("pasted after the text", "こんにちはこんにちは", editor.getText().toString());
    }

    @Test
    public void theClipboardAndSettingsActionsOpenTheClipboardTabAndTheSettingsApp() throws Exception {
        IMEService ime = newIme();
        View input = ime.onCreateInputView();
        startWithToolbar(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);

        tapAction(input, RomajiMatch.CLIP_BOARD);
        assertTrue("the symbol keyboard shows", symbols.isShown());
        assertEquals("on its clipboard tab", SymbolMode.CLIPBOARD, symbols.currentMode);
        assertEquals(View.VISIBLE, symbols.clipboardList.getVisibility());

        tapAction(input, RomajiMatch.SETTINGS);
        // The settings action starts the app's main activity, read back from the application's
        // started-activity queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", started);
        assertEquals(StartApp.MAIN, started.getComponent().getClassName());
    }

    @Test
    public void theDictionaryAndLayoutEditActionsOpenTheirSettingsScreens() throws Exception {
        IMEService ime = newIme();
        View input = ime.onCreateInputView();
        startWithToolbar(ime, input);
        // The two arrays are parallel: the action at index i must open the screen at index i.
        RomajiMatch[] actions = {RomajiMatch.USER_DICTIONARY, RomajiMatch.SYSTEM_USER_DICTIONARY, RomajiMatch.LEARN_DICTIONARY, RomajiMatch.KEYBOARD_LAYOUT_EDIT};
        Class<?>[] screens = {UserDictionaryFragment.class, SystemUserDictionaryBuilderFragment.class, DictionaryLearnFragment.class, UnifiedKeyboardSettingsFragment.class};
        for (int i = 0; i < actions.length; i++) {
            tapAction(input, actions[i]);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StartApp.MAIN, started.getComponent().getClassName());
            // The started intent is handed to a new MainActivity, and the screen it shows after
            // settling must be the expected one.
            FragmentActivity settings = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            Class<?> screen = screens[i];
            SettingsRulesTest.settle(() -> screen.isInstance(SettingsRulesTest.shown(settings)));
            assertEquals(actions[i] + " opens its screen", screen, SettingsRulesTest.shown(settings).getClass());
        }
    }

    @Test
    public void theLiveConversionActionShowsTheConversionWhileComposing() throws Exception {
        IMEService ime = newIme();
        View input = ime.onCreateInputView();
        EditText editor = startWithToolbar(ime, input);
        tapAction(input, RomajiMatch.LIVE_CONVERSION_TOGGLE);
        assertTrue("stored", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("live_conversion_preference", false));

        // then a hardware keyboard (qwerty) is connected, on which the live conversion shows, and the editor is started again
        RuntimeEnvironment.setQualifiers("+qwerty");
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), true);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        // Typing k, y, o, u on the hardware keyboard spells kyou, which the live conversion shows
        // as 今日 in place of the kana.
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_U);
        SettingsRulesTest.settle(() -> ConversionRulesTest.bar(ime).contains("今日"));
        assertEquals("the composing text is the conversion", "今日", editor.getText().toString());
    }

    @Test
    public void theDateActionOffersTodaysDate() throws Exception {
        // Today's date is formatted as yyyy/MM/dd, and the helper must return the listed entry
        // with exactly that text.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals(today, MacroPanelTest.tapListed(RomajiMatch.DATE_PICKER, today));
    }

    @Test
    public void theMushroomActionPutsTheMushroomAppsTextInPlaceOfTheSelection() throws Exception {
        IMEService ime = newIme();
        View input = ime.onCreateInputView();
        EditText editor = startWithToolbar(ime, input);
        ime.commitText("neko desu", 1);
        // Selects "neko", the first four characters, as the text handed to the mushroom app.
        editor.setSelection(0, 4);
        tapAction(input, RomajiMatch.MUSHROOM);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MushroomActivity.class.getName(), started.getComponent().getClassName());

        MushroomActivity mushroom = Robolectric.buildActivity(MushroomActivity.class, started).setup().get();
        // The mushroom activity starts a chooser; the app's own request is the intent carried in
        // its EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(mushroom).getNextStartedActivityForResult();
        Intent app = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.adamrocker.android.simeji.ACTION_INTERCEPT", app.getAction());
        // The selected text goes to the app in the replace_key extra.
        assertEquals("the app gets the selection", "neko", app.getStringExtra("replace_key"));

        // The app's reply carries 猫 in replace_key, which replaces "neko" and leaves " desu" after
        // it.
        shadowOf(mushroom).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("replace_key", "猫"));
        SettingsRulesTest.settle(() -> editor.getText().toString().startsWith("猫"));
        assertEquals("猫 desu", editor.getText().toString());
        // After passing on the reply, the mushroom activity finishes.
        assertTrue(mushroom.isFinishing());
    }

    /** The IME, created with the shortcut toolbar switched on. */
    static IMEService newIme() {
        // commit writes synchronously, so the service created next already reads the toolbar as
        // switched on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("shortcut_toolbar_visibility_preference", true).commit();
        return Robolectric.buildService(IMEService.class).create().get();
    }
}
