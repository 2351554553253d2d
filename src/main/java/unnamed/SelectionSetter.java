package unnamed;

import android.view.inputmethod.InputConnection;

/** Moves the floating keyboard's window; commit is true when a drag ends there. */
public interface SelectionSetter {
    void moveWindow(int x, int y, Boolean commit);

    /** Sets the editor's selection from start to end (a caret when equal); false when the editor refuses it. */
    default boolean setSelection(InputConnection connection, int start, int end) {
        return connection.setSelection(start, end);
    }
}
