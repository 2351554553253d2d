/*
 * Menu list that turns hover movement into listener callbacks and arrow keys into submenu
 * navigation. onHoverEvent maps the pointer to a menu item, allowing for header rows, and reports
 * only changes of the hovered item. onKeyDown opens the selected item's submenu with the forward
 * key and closes this menu with the back key; the key choice depends on layout direction.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Menu list view that reports hovered items and opens or closes submenus with the arrow keys.
 */
public final class MenuHoverListView extends PopupListView {

    // These menu shortcuts actually refer to arrow keys, not the 'd' key.
    public final byte forwardKeyCode;
    public final byte backKeyCode;

    public MenuHoverListView(Context context, boolean hoverEnabled) {
        super(context, hoverEnabled);
        // Layout direction 1 is right-to-left, where the left arrow points forward into a submenu.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.forwardKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            this.backKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            this.forwardKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            this.backKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    public MenuEventListener hoverListener;
    /**
     * Last item reported to the listener; used to skip repeat hover events over the same item.
     */
    public MenuItemImpl hoveredItem;

    public void setHoverListener(MenuEventListener hoverListener) {
        this.hoverListener = hoverListener;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent ev) {
        if (this.hoverListener != null) {
            ListAdapter adapter = this.getAdapter();
            int headerCount = 0;
            MenuItemAdapter adapter2;
            // When list headers exist, the adapter is wrapped, and the header count is subtracted
            // below. For example, 2 headers and row 5 give menu item 3.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter a = (HeaderViewListAdapter) adapter;
                headerCount = a.getHeadersCount();
                adapter2 = (MenuItemAdapter) a.getWrappedAdapter();
            } else {
                adapter2 = (MenuItemAdapter) adapter;
            }

            MenuItemImpl hovered;
            if (ev.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                hovered = null;
            } else {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int position = this.pointToPosition(x, y);
                if (position == AdapterView.INVALID_POSITION) {
                    hovered = null;
                } else {
                    position -= headerCount;
                    // Positions that fall on headers or footers map to no item.
                    if (position >= 0 && position < adapter2.getCount()) {
                        hovered = (MenuItemImpl) adapter2.getItem(position);
                    } else {
                        hovered = null;
                    }
                }
            }

            MenuItemImpl oldHovered = this.hoveredItem;
            // On a change, the old item is reported through onMenuItemSelected before the new one
            // through onMenuChanged, and hoveredItem is updated between the two calls.
            if (oldHovered != hovered) {
                MenuBuilder menu = adapter2.menu;
                if (oldHovered != null) {
                    this.hoverListener.onMenuItemSelected(menu, oldHovered);
                }

                this.hoveredItem = hovered;

                if (hovered != null) {
                    this.hoverListener.onMenuChanged(menu, hovered);
                }
            }
        }

        // The event always reaches the superclass, whether or not the listener was told.
        return super.onHoverEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView selectedItemView = (ListMenuItemView) this.getSelectedView();
        if (selectedItemView != null && keyCode == this.forwardKeyCode) {
            // The forward key is consumed even when the item is disabled or has no submenu.
            if (selectedItemView.isEnabled() && selectedItemView.getItemData().hasSubMenu()) {
                this.performItemClick(selectedItemView, this.getSelectedItemPosition(), this.getSelectedItemId());
            }

            return true;
        } else if (selectedItemView != null && keyCode == this.backKeyCode) {
            // Clears the selection, then closes this menu with false for closing all menus.
            this.setSelection(AdapterView.INVALID_POSITION);
            ListAdapter adapter = this.getAdapter();
            MenuItemAdapter adapter2;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter a = (HeaderViewListAdapter) adapter;
                adapter2 = (MenuItemAdapter) a.getWrappedAdapter();
            } else {
                adapter2 = (MenuItemAdapter) adapter;
            }

            adapter2.menu.close(false);
            return true;
        } else {
            // Other keys, or either arrow with nothing selected, get default list handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
