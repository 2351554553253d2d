package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a menu closes, and asked whether a submenu may open (a role of KeyboardHelper). */
public interface MenuCallback {
    void onStateChanged(MenuBuilder menu, boolean allMenusAreClosing);

    boolean isEnabled(MenuBuilder menu);
}
