package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.RomajiMatch;

/** The shortcut toolbar's actions on the editor (select all, copy, paste) and the ones that open something (the clipboard tab, the settings app). */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActionsTest {

    /** Starts ime on an editor (returned) with input as its input view, the shortcut toolbar switched on and its actions loaded. */
    static EditText startWithToolbar(IMEService ime, View input) throws Exception {
        EditText editor = StartApp.startOnEditor(ime, input);
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.getWindow().show();
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        SettingsRulesTest.settle(() -> toolbar.getAdapter() != null && toolbar.getAdapter().getItemCount() > 0);
        return editor;
    }

    /** Swipes along the toolbar to action's button and taps it, as FloatingKeyboardTest does. */
    static void tapAction(View input, RomajiMatch action) throws Exception {
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        View button = null;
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
        ime.commitText("こんにちは", 1);
        StartApp.idle();

        tapAction(input, RomajiMatch.SELECT_ALL);
        assertEquals("all selected", 0, editor.getSelectionStart());
        assertEquals(5, editor.getSelectionEnd());

        tapAction(input, RomajiMatch.COPY);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("copied", clipboard.hasPrimaryClip());
        assertEquals("こんにちは", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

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
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", started);
        assertEquals(StartApp.MAIN, started.getComponent().getClassName());
    }

    /** The IME, created with the shortcut toolbar switched on. */
    static IMEService newIme() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("shortcut_toolbar_visibility_preference", true).commit();
        return Robolectric.buildService(IMEService.class).create().get();
    }
}
