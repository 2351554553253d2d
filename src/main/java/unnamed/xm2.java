package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * An item view that can be given a menu item and report the one it holds.
 */
public interface xm2 {
    void a(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
