package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

/**
 * Takes the size that the handles computed. Kind 0 (during a drag) only shows it; kind 1 (at the
 * end of the drag) also stores it.
 */
public final class LayoutCallback {
    public final UnifiedKeyboardSettingsFragment fragment;
    public final byte kind;

    public LayoutCallback(UnifiedKeyboardSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void invoke(KeyboardLayoutState state) {
        fragment.updateSize(state, kind != 0);
    }
}
