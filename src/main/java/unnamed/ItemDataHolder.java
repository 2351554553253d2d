package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/** A menu row view that shows one menu item. */
public interface ItemDataHolder {
    void setItemData(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
