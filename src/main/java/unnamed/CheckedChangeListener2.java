/*
 * Dispatches one checked-state change to one of six behaviours, chosen by the mode byte given at
 * construction, and casts the stored target to the type that branch expects. Mode 0 updates a
 * Chip's group state through members looked up by name and then forwards the event to the chip's
 * own listener. Mode 1 delegates to CustomSymbolKeyboardView. Modes 2 to 4 forward to a clipboard
 * handler, refresh a sizing guide, or store a Morse preference and refresh its preview. Any other
 * mode writes the toggled value into a macro editor's state flow.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;
import com.obvino.markdownhelperkeyboard.morse.MorseLayoutFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Cases 0 to 4 have their own branches, and any other value falls through to the text macro
     * branch.
     */
    public final byte mode;

    /**
     * Must be an instance of the class that the mode's branch casts to, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public CheckedChangeListener2(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        byte currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                Chip chip = (Chip) obj;
                Rect rect = (Rect) LibraryAccess.get(null, Chip.class, "EMPTY_BOUNDS");
                // The chip holds this internal listener only while it belongs to a group; the
                // group is read from the listener's enclosing instance, "this$0".
                MaterialCheckable.OnCheckedChangeListener listener = (MaterialCheckable.OnCheckedChangeListener) LibraryAccess.get(chip, Chip.class, "onCheckedChangeListenerInternal");
                if (listener != null) {
                    CheckableGroup group = (CheckableGroup) LibraryAccess.get(listener, listener.getClass(), "this$0");
                    // Checking calls checkInternal. Unchecking passes the group's
                    // selectionRequired flag to uncheckInternal. onCheckedStateChanged is called
                    // only when the chosen call returns true.
                    if (checked ? (Boolean) LibraryAccess.call(group, CheckableGroup.class, "checkInternal", new Class<?>[] {MaterialCheckable.class}, chip)
                            : (Boolean) LibraryAccess.call(group, CheckableGroup.class, "uncheckInternal", new Class<?>[] {MaterialCheckable.class, boolean.class}, chip, LibraryAccess.get(group, CheckableGroup.class, "selectionRequired"))) {
                        LibraryAccess.call(group, CheckableGroup.class, "onCheckedStateChanged", new Class<?>[0]);
                    }
                }
                // The chip's own listener receives the event only after the group has been
                // updated, and the method returns either way.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) LibraryAccess.get(chip, Chip.class, "onCheckedChangeListener");
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                    return;
                }
                return;
            case 1:
                CustomSymbolKeyboardView.p((CustomSymbolKeyboardView) obj, compoundButton, checked);
                return;
            case 2:
                ClipboardHistoryView clipboardHistoryView = (ClipboardHistoryView) obj;
                // Throws NullPointerException if the button is null, before any state is read.
                compoundButton.getClass();
                // Changes that arrive while busy is set are not forwarded to secondaryHandler.
                if (!clipboardHistoryView.busy) {
                    clipboardHistoryView.secondaryHandler.invoke(checked);
                    return;
                }
                return;
            case 3:
                SizingGuideController sizingGuideController = (SizingGuideController) obj;
                compoundButton.getClass();
                sizingGuideController.refresh();
                return;
            case 4:
                MorseLayoutFragment morseLayoutFragment = (MorseLayoutFragment) obj;
                compoundButton.getClass();
                // apply() queues the write asynchronously, so the preview is refreshed right away
                // without waiting for the disk write.
                PreferenceStore.getPreferences().edit().putBoolean("morse_reverse", checked).apply();
                morseLayoutFragment.refreshPreview();
                return;
            default:
                TextMacroEditorFragment textMacroEditorFragment = (TextMacroEditorFragment) obj;
                compoundButton.getClass();
                // Changes that arrive while isBinding is set are dropped, so only changes made
                // outside binding reach the view model.
                if (!textMacroEditorFragment.isBinding) {
                    MacroEditorViewModel viewModel = textMacroEditorFragment.getViewModel();
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                    Object current;
                    MacroEditorState updated;
                    // Retry until the toggled value is stored without a concurrent change.
                    do {
                        current = state.getValue();
                        MacroEditorState previous = (MacroEditorState) current;
                        previous.getClass();
                        // Each pass copies the state it has just read and runs markDirty again, so
                        // a concurrent update is not overwritten by a stale copy.
                        updated = viewModel.markDirty(MacroEditorState.copy(previous, false, null, null, checked, null, null, null, 0, null, null, null, null, null,
                                false, false, false, false, false, null, 2097119));
                    } while (!state.compareAndSet(current, updated));
                }
                return;
        }
    }
}
