package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import java.time.Duration;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The keyboard's life around an editor, driven as the system drives it: leaving an editor ends its composition
 * (IMEService.onFinishInputView / onFinishInput), so the next editor starts empty and the first one is typed on
 * again where it was left; a clipboard entry that loads after the keyboard was hidden is not pasted (ClipboardPasteTask2:
 * "paste only while the service is active"); a held delete stops when its touch is cancelled (KeyLongPressHandler
 * onKeyTouchCanceled, IMEService.onKeyCanceled); once the system ends the service, copied text is no longer kept
 * (onDestroy removes its clip listener and cancels its jobs); a suggestion's Translate action (CandidateActionHandler, ConvertAndCommitJob,
 * CandidateTranslationUpdate) shows the answer as the composing text, highlighted (IMEService.showComposingText), and in the
 * suggestion's place in the suggestion bar (IMEService.refreshCandidates).
 */
@RunWith(RobolectricTestRunner.class)
public class ImeLifecycleRulesTest {

    static void tapKey(View input, int id) {
        StartApp.tap(input.findViewById(id));
        StartApp.idle();
    }

    @Test
    public void leavingAnEditorEndsItsCompositionAndTheNextEditorStartsEmpty() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText first = StartApp.startOnEditor(ime, input);
        tapKey(input, com.obvino.tenkey.R.id.key_1);
        assertEquals("あ", first.getText().toString());
        assertEquals("composing", 0, BaseInputConnection.getComposingSpanStart(first.getText()));

        // the user moves to another editor: the input view finishes, the input starts on the other editor
        ime.onFinishInputView(true);
        EditText second = StartApp.startOnEditor(ime, input);
        assertEquals("the left editor keeps its text as typed", "あ", first.getText().toString());
        assertEquals("its composition is finished", -1, BaseInputConnection.getComposingSpanStart(first.getText()));
        assertEquals("the left composition is not carried over", "", ime.currentInputText());
        assertEquals("its suggestions are gone", View.GONE, ime.imeWindowBinding.suggestionRecycler.getVisibility());

        tapKey(input, com.obvino.tenkey.R.id.key_2);
        assertEquals("only the new kana on the other editor", "か", second.getText().toString());
        assertEquals("あ", first.getText().toString());

        // and back on the first editor, typing goes on after its text
        ime.onFinishInputView(true);
        StartApp.startInput(ime, first);
        StartApp.idle();
        tapKey(input, com.obvino.tenkey.R.id.key_3);
        assertEquals("あさ", first.getText().toString());
        assertEquals("か", second.getText().toString());
    }

    @Test
    public void aClipboardEntryThatLoadsAfterTheKeyboardWasHiddenIsNotPasted() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "こんにちは"));
        for (int i = 0; i < 300 && ImeClipboardTest.previews(ime).isEmpty(); i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        tapKey(input, com.obvino.tenkey.R.id.sideKey_symbol_mode_container);
        symbols.tabRow.getChildAt(SymbolMode.CLIPBOARD.ordinal()).performClick();
        for (int i = 0; i < 300 && symbols.clipboardList.getChildCount() == 0; i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals(1, symbols.clipboardList.getChildCount());

        // the entry is tapped, and the keyboard is hidden before its text has loaded: every IO thread is busy until then
        // (else the load can end before the tap returns, and the entry is pasted at once, before the keyboard is hidden)
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        for (int i = 0; i < Math.max(64, Runtime.getRuntime().availableProcessors()); i++) {
            kotlinx.coroutines.Dispatchers.getIO().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        symbols.clipboardList.getChildAt(0).performClick();
        ime.onFinishInputView(false);
        busy.countDown();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals("nothing is pasted into the editor", "", editor.getText().toString());

        // shown again on the editor, a tap pastes it
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        symbols.clipboardList.getChildAt(0).performClick();
        for (int i = 0; i < 300 && editor.getText().length() == 0; i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals("こんにちは", editor.getText().toString());
    }

    @Test
    public void aCancelledTouchEndsAHeldDeleteAndTheEndedServiceKeepsNoMoreCopies() throws Exception {
        ServiceController<IMEService> controller = Robolectric.buildService(IMEService.class).create();
        IMEService ime = controller.get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        holdDeleteThenCancel(input.findViewById(com.obvino.tenkey.R.id.key_delete), editor);

        // the system ends the keyboard: what is copied after the end is no longer kept in its clipboard history
        controller.destroy();
        String kept = ImeClipboardTest.previews(ime);
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "late"));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals(kept, ImeClipboardTest.previews(ime));
    }

    @Test
    public void aTranslatedSuggestionStandsHighlightedAsTheComposingText() throws Exception {
        EdouApiFake.reset();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        EditText editor = translateSuggestion(ime, "{\"target\":\"ja\",\"translation\":\"雨\"}");
        assertEquals(ime.getString(R.string.candidate_translation_in_progress), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 200 && editor.getText().toString().equals("あ"); i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals(Arrays.asList("POST v1/translate {\"text\":\"あ\",\"target\":\"ja\",\"explanationLanguage\":\"en\"}"), EdouApiFake.requests);
        Editable text = editor.getText();
        assertEquals("the translation replaces the suggestion's text", "雨", text.toString());
        assertEquals("as the composing text", 0, BaseInputConnection.getComposingSpanStart(text));
        assertEquals(1, BaseInputConnection.getComposingSpanEnd(text));
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals("highlighted", 1, marks.length);
        assertEquals(ime.getColor(com.obvino.core.R.color.orange), marks[0].getBackgroundColor());
        assertEquals(1, text.getSpanEnd(marks[0]));
        // and it stands in the suggestion's place in the suggestion bar (IMEService.refreshCandidates)
        StartApp.idle();
        assertEquals("雨", SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).get(0));
    }

    /**
     * Fills the editor, holds the delete key until the editor has lost some characters, then cancels its touch: no
     * more is deleted.
     */
    static void holdDeleteThenCancel(View delete, EditText editor) {
        String text = "0123456789012345678901234567890123456789";
        editor.setText(text);
        editor.setSelection(text.length());
        StartApp.idle();
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        float x = at[0] + delete.getWidth() / 2f, y = at[1] + delete.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        delete.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 300 && editor.getText().length() > text.length() - 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
        }
        assertTrue("the held delete repeats: " + editor.getText(), editor.getText().length() <= text.length() - 3);
        delete.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        int left = editor.getText().length();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a cancelled touch ends the repeat", left, editor.getText().length());
        assertTrue(left > 0);
    }

    /**
     * Starts the keyboard signed in, with the server answering a translation with answer, types あ and picks Translate
     * from its suggestion's menu; returns the editor.
     */
    static EditText translateSuggestion(IMEService ime, String answer) throws Exception {
        EdouApiFake.storeSession(ime, new JSONObject().put("access_token", "token").put("user_id", 3).put("email", "a@b.example"));
        EdouApiFake.answers.put("v1/translate", answer);
        // an imported model is loaded (its ready state), so the menu offers Translate
        GemmaSettingsRulesTest.importModel();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        tapKey(input, com.obvino.tenkey.R.id.key_1);
        editor.setHeight(240);
        StartApp.idle();
        LearningRulesTest.suggestion(ime.imeWindowBinding.suggestionRecycler, "あ").performLongClick();
        PopupWindow menu = null;
        for (int i = 0; i < 200 && menu == null; i++) {
            Thread.sleep(20);
            StartApp.idle();
            menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        CandidateMenuRulesTest.pick(menu, ime.getString(R.string.candidate_action_translate));
        return editor;
    }
}
