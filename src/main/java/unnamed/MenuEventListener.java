/*
 * Callback interface with two methods: one reports a change to a menu item, the other a menu
 * item's selection.
 */
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuEventListener {
    void onMenuChanged(MenuBuilder menu, MenuItemImpl item);

    void onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
