package unnamed;

import android.view.KeyEvent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The direction a cursor key moves the caret or the selection, with the D-pad key code sent for
 * it. The cursor pad places the modes in this order on its left, top, right and bottom cells.
 */
public enum CursorMode {
    LEFT(KeyEvent.KEYCODE_DPAD_LEFT),
    UP(KeyEvent.KEYCODE_DPAD_UP),
    RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
    DOWN(KeyEvent.KEYCODE_DPAD_DOWN);

    public static final EnumEntries<CursorMode> entries = EnumEntriesKt.enumEntries(values());

    public final int keyCode;

    CursorMode(int keyCode) {
        this.keyCode = keyCode;
    }
}
