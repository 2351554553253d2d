package unnamed;

import android.view.MenuItem;

/**
 * Receives menu content changes and item selections from a MenuInterface.
 */
public interface MenuEventListener {
    void onMenuChanged(MenuInterface menu, MenuItemData item);

    void onMenuItemSelected(MenuInterface menu, MenuItem item);
}
