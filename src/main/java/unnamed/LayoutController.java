package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

/**
 * Reads the layout screen's state for its preview views: kind 0 is the handles' source of the
 * current size, kind 1 tells the preview frame whether an edit mode is active.
 */
public final class LayoutController {
    public final UnifiedKeyboardSettingsFragment fragment;
    public final byte kind;

    public LayoutController(UnifiedKeyboardSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final KeyboardLayoutState currentSize() {
        return fragment.keyboardSize;
    }

    public final boolean isEditing() {
        return fragment.editMode != null;
    }
}
