/*
 * A ListPopupWindow whose drop-down list is a MenuHoverListView reporting back to this window.
 * Menu selection and change callbacks from that list are relayed to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.lang.reflect.Method;

public final class ContextMenuPopupWindow extends ListPopupWindow implements MenuEventListener {

    /**
     * Looked up by reflection only on API 28 and below. It stays null on newer releases or when
     * the lookup fails; a failure is logged and class loading continues.
     */
    public static final Method SET_TOUCH_MODAL;

    static {
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[] { Boolean.TYPE});
            }
        } catch (NoSuchMethodException ex) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        SET_TOUCH_MODAL = method;
    }

    /**
     * May be null; events that arrive while it is null are dropped.
     */
    public ContentWrapper listener;

    public ContextMenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Registers this window as the hover listener, which is how the list's events reach
     * onMenuItemSelected and onMenuChanged.
     */
    public final PopupListView createDropDownView(Context context, boolean hoverMode) {
        MenuHoverListView view = new MenuHoverListView(context, hoverMode);
        view.setHoverListener(this);
        return view;
    }

    @Override
    public final void onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        if (listener != null) {
            listener.onMenuItemSelected(menu, item);
        }

    }

    @Override
    public final void onMenuChanged(MenuBuilder menu, MenuItemImpl item) {
        if (listener != null) {
            listener.onMenuChanged(menu, item);
        }

    }
}
