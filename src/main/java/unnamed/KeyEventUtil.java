/*
 * Translates single characters and KeyAction values into Android key codes, and sends key presses
 * through an InputConnection with modifier keys held around them. sendKeyWithModifiers presses
 * ctrl, alt and shift in that order, keeping a running meta state. It then sends the key's down
 * and up events and releases the modifiers in reverse order, also when sending fails. Every event
 * in one call shares the same down time.
 */
package unnamed;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.obvino.custom_keyboard.data.KeyAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.Pair;

public abstract class KeyEventUtil {

    /**
     * Returns null for a string that is not exactly one character long, or for a character outside
     * the mapped letters, digits and punctuation.
     */
    public static KeyStroke keyCodeForChar(String c) {
        c.getClass();

        if (c.length() == 1) {
            int ch = c.charAt(0);

            // Upper letters are lowercased and sent with shift, so "A" yields the stroke of "a"
            // plus shift. For example, 'a' (97) - 68 gives 29, which is KEYCODE_A.
            if ((ch >= 'a' && ch < '{') || (ch >= 'A' && ch < '[')) {
                ch = Character.toLowerCase((char) ch);
                return new KeyStroke(ch - 68, ch != c.charAt(0));
            } else if (ch >= '0' && ch < ':') {
                // Digits map by offset, for example '0' (48) - 41 = 7, which is KEYCODE_0, and '9'
                // gives 16.
                return new KeyStroke(ch - 41, false);
            }

            // Indexes line up with both punctuation strings below: an unshifted character and its
            // shifted partner share an index, so '~' (index 1) gives KEYCODE_GRAVE with shift.
            final int[] codes = {KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_GRAVE, KeyEvent.KEYCODE_MINUS,
                    KeyEvent.KEYCODE_EQUALS, KeyEvent.KEYCODE_LEFT_BRACKET, KeyEvent.KEYCODE_RIGHT_BRACKET,
                    KeyEvent.KEYCODE_BACKSLASH, KeyEvent.KEYCODE_SEMICOLON, KeyEvent.KEYCODE_APOSTROPHE,
                    KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_SLASH};
            int idx = StringUtils.indexOf(" `-=[]\\;',./", (char) ch, 0, 6);

            if (idx >= 0) {
                return new KeyStroke(codes[idx], false);
            }

            idx = StringUtils.indexOf(" ~_+{}|:\"<>?", (char) ch, 0, 6);

            if (idx >= 0) {
                return new KeyStroke(codes[idx], true);
            }

            // Shifted digits map to the digit's key code plus shift: ')' at index 0 gives 7
            // (KEYCODE_0), and '!' at index 1 gives 8 (KEYCODE_1).
            idx = StringUtils.indexOf(")!@#$%^&*(", (char) ch, 0, 6);

            if (idx >= 0) {
                return new KeyStroke(idx + 7, true);
            }
        }

        return null;
    }

    /**
     * The low byte holds the field's action (IME_MASK_ACTION). Next or previous is also accepted
     * when the IME_FLAG_NAVIGATE_NEXT or IME_FLAG_NAVIGATE_PREVIOUS bit is set. Returns null for a
     * null EditorInfo, a non-navigation action, or a field that allows neither.
     */
    public static Integer imeActionKeyCode(EditorInfo editorInfo, KeyAction action) {
        if (editorInfo != null) {
            int imeOptions = editorInfo.imeOptions;
            int imeAction = imeOptions & 0xff;
            if (action.equals(KeyAction.NextField.INSTANCE)) {
                if (imeAction == EditorInfo.IME_ACTION_NEXT
                        || (0x8000000 & imeOptions) != 0) {
                    return EditorInfo.IME_ACTION_NEXT;
                }
            } else if (action.equals(KeyAction.PreviousField.INSTANCE)) {
                if (imeAction == EditorInfo.IME_ACTION_PREVIOUS
                        || (0x4000000 & imeOptions) != 0) {
                    return EditorInfo.IME_ACTION_PREVIOUS;
                }
            }
        }
        return null;
    }

    /**
     * Delete and Backspace both map to KEYCODE_DEL. An action with no mapping returns null.
     */
    public static Integer specialKeyCode(KeyAction action) {
        if (action.equals(KeyAction.Tab.INSTANCE)) {
            return KeyEvent.KEYCODE_TAB;
        } else if (action.equals(KeyAction.Escape.INSTANCE)) {
            return KeyEvent.KEYCODE_ESCAPE;
        } else if (action.equals(KeyAction.Home.INSTANCE)) {
            return KeyEvent.KEYCODE_MOVE_HOME;
        } else if (action.equals(KeyAction.End.INSTANCE)) {
            return KeyEvent.KEYCODE_MOVE_END;
        } else if (action.equals(KeyAction.PageUp.INSTANCE)) {
            return KeyEvent.KEYCODE_PAGE_UP;
        } else if (action.equals(KeyAction.PageDown.INSTANCE)) {
            return KeyEvent.KEYCODE_PAGE_DOWN;
        } else if (action.equals(KeyAction.MoveCursorLeft.INSTANCE)) {
            return KeyEvent.KEYCODE_DPAD_LEFT;
        } else if (action.equals(KeyAction.MoveCursorRight.INSTANCE)) {
            return KeyEvent.KEYCODE_DPAD_RIGHT;
        } else if (action.equals(KeyAction.MoveCursorUp.INSTANCE)) {
            return KeyEvent.KEYCODE_DPAD_UP;
        } else if (action.equals(KeyAction.MoveCursorDown.INSTANCE)) {
            return KeyEvent.KEYCODE_DPAD_DOWN;
        }

        if (action.equals(KeyAction.Delete.INSTANCE) || action.equals(KeyAction.Backspace.INSTANCE)) {
            return KeyEvent.KEYCODE_DEL;
        } else if (action.equals(KeyAction.DeleteAfterCursor.INSTANCE)) {
            return KeyEvent.KEYCODE_FORWARD_DEL;
        } else if (action.equals(KeyAction.Space.INSTANCE)) {
            return KeyEvent.KEYCODE_SPACE;
        } else if (action.equals(KeyAction.Enter.INSTANCE)) {
            return KeyEvent.KEYCODE_ENTER;
        }

        return null;
    }

    public static void sendKeyWithModifiers(InputConnection connection, int keyCode, SoftwareModifiers modifiers, boolean shift) {
        modifiers.getClass();
        long t = SystemClock.uptimeMillis();
        // counter holds the meta state built up so far, and modifierOrder records each pressed
        // modifier's key code and flags in press order so they can be undone.
        kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
        ArrayList modifierOrder = new ArrayList();

        try {
            if (modifiers.ctrl) {
                KeyEventUtil.pressModifier(counter, modifierOrder, connection, t, KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
            }

            if (modifiers.alt) {
                KeyEventUtil.pressModifier(counter, modifierOrder, connection, t, KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON);
            }

            if (shift) {
                KeyEventUtil.pressModifier(counter, modifierOrder, connection, t, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON);
            }

            // The finally block makes sure the key's ACTION_UP is sent even if sending ACTION_DOWN
            // throws.
            try {
                connection.sendKeyEvent(createKeyEvent(KeyEvent.ACTION_DOWN, keyCode, counter.element, t));
            } finally {
                connection.sendKeyEvent(createKeyEvent(KeyEvent.ACTION_UP, keyCode, counter.element, t));
            }
        } catch (Throwable error) {
            // Release the pressed modifiers in reverse order before rethrowing.
            Iterator iterator = (new PairList(modifierOrder)).iterator();
            // Walking backwards from the end releases the last pressed modifier first, so with
            // ctrl and shift pressed, shift goes up before ctrl.
            ListIterator reversed = ((ReverseListIterator) iterator).delegate;

            while (reversed.hasPrevious()) {
                Pair pair = (Pair) reversed.previous();
                int code = (Integer) pair.component1();
                int flags = (Integer) pair.component2();
                // The flags are cleared before the up event is built, so releasing shift while
                // ctrl is still held reports only ctrl's meta bits.
                counter.element = counter.element & (~flags);
                connection.sendKeyEvent(createKeyEvent(KeyEvent.ACTION_UP, code, counter.element, t));
            }

            // The original error is rethrown only after every modifier has been released.
            throw error;
        }

        // Release the pressed modifiers in reverse order.
        Iterator releaseIterator = (new PairList(modifierOrder)).iterator();
        ListIterator reversed = ((ReverseListIterator) releaseIterator).delegate;

        while (reversed.hasPrevious()) {
            Pair pair = (Pair) reversed.previous();
            int code = (Integer) pair.component1();
            int flags = (Integer) pair.component2();
            counter.element = counter.element & (~flags);
            connection.sendKeyEvent(createKeyEvent(KeyEvent.ACTION_UP, code, counter.element, t));
        }
    }

    /**
     * Flags are ORed into the state before sending, so a modifier's own down event already carries
     * its meta bit, for example META_SHIFT_ON on shift down.
     */
    public static final void pressModifier(kotlin.jvm.internal.Ref.IntRef counter, ArrayList modifierOrder, InputConnection connection, long t, int keyCode, int metaFlags) {
        counter.element = counter.element | metaFlags;
        modifierOrder.add(new Pair(keyCode, metaFlags));
        connection.sendKeyEvent(createKeyEvent(KeyEvent.ACTION_DOWN, keyCode, counter.element, t));
    }

    /**
     * The down time is the shared t and the event time is now. Repeat count is 0, device id is -1
     * and scan code is 0, and the event is marked as coming from a soft keyboard.
     */
    public static final KeyEvent createKeyEvent(int action, int keyCode, int meta, long t) {
        return new KeyEvent(t, SystemClock.uptimeMillis(), action, keyCode, 0, meta, -1, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE, InputDevice.SOURCE_KEYBOARD);
    }
}
