package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu callback of MetadataRepo's popup menu (kind 6): no item listener is held, so a
 * selection is left unhandled and mode changes do nothing.
 */
public final class MenuCallbackBridge implements MenuBuilder.Callback {
    public final Object owner;
    public final byte kind;

    public MenuCallbackBridge(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
