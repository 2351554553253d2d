package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The keyboard's start: IMEService on an editor, its input view, and a tap on a key typing its kana. */
@RunWith(RobolectricTestRunner.class)
public class ImeStartTest {

    @Test
    public void tappingAKeyPutsItsTextInTheEditor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EdouApplication);
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        assertNotNull("injected from the app's graph", ime.dictionaryProvider);
        assertNotNull("injected from the app's graph", ime.conversionEngine);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText editor = new EditText(host);
        column.addView(editor);
        host.setContentView(column);
        editor.requestFocus();
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.packageName = host.getPackageName();
        InputConnection connection = editor.onCreateInputConnection(info);
        View input = ime.onCreateInputView();
        assertNotNull(input);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        column.addView(input);
        shadowOf(Looper.getMainLooper()).idle();

        View key = input.findViewById(com.obvino.tenkey.R.id.key_1);
        assertNotNull(key);
        // the touch goes through the window, so the ten-key view around the key handles it
        int[] at = new int[2];
        key.getLocationInWindow(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        key.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        key.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("あ", editor.getText().toString());
    }
}
