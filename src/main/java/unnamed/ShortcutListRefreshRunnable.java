/*
 * Runs a refresh of the physical keyboard shortcut list by calling the stored fragment's
 * refreshShortcuts.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;

public final class ShortcutListRefreshRunnable implements Runnable {

    public final PhysicalKeyboardShortcutListFragment fragment;
    public final byte mode;

    public ShortcutListRefreshRunnable(PhysicalKeyboardShortcutListFragment physicalKeyboardShortcutListFragment, byte b) {
        this.mode = b;
        this.fragment = physicalKeyboardShortcutListFragment;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the mode value does not change what run() does.
        switch (this.mode) {
            case 0:
                this.fragment.refreshShortcuts();
                return;
            default:
                this.fragment.refreshShortcuts();
                return;
        }
    }
}
