package unnamed;

import android.view.MenuItem;

/** What a popup menu's item does when picked; the popup's owner hands it each picked item. */
public interface MenuItemClickHandler {
    void onMenuItemClick(MenuItem item);
}
