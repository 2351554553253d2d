package unnamed;

import kotlin.Unit;

/**
 * What the floating keyboard reports while it is resized in edit mode: onResize gets each new
 * FloatingKeyboardSize during the drag, onResizeCommit the last one when the drag ends. Both do
 * nothing until set.
 */
public final class EditCallbacks {
    public SingleArgFunction onResize = size -> Unit.INSTANCE;
    public SingleArgFunction onResizeCommit = size -> Unit.INSTANCE;
}
