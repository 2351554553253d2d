package unnamed;

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutEditFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows the physical keyboard shortcut that the editor loads (kind 24, ShortcutEditLoadCoroutine):
 * the row, or null, becomes the fragment's editingShortcut and the views are bound through
 * UiTaskRunner kind 1.
 */
public final class ApplyEntriesAction implements FlowCollector {
    public final int kind;
    public final Object extra;
    public final PhysicalKeyboardShortcutEditFragment fragment;

    public ApplyEntriesAction(int kind, Object extra, PhysicalKeyboardShortcutEditFragment fragment) {
        this.kind = kind;
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        fragment.editingShortcut = (PhysicalShortcut) value;
        new UiTaskRunner(fragment, (byte) 1).invoke();
        return Unit.INSTANCE;
    }
}
