/*
 * Declares a component that works with an appcompat MenuBuilder. It is initialized with a context
 * and menu, receives a presenter callback, decides whether it accepts or handles menu items and
 * submenus, can be enabled or restored, and saves and restores its state as a Parcelable
 * identified by getId.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import android.content.Context;
import android.os.Parcelable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface PersistableView {
    boolean accepts(MenuItemImpl item);

    boolean canHandle(MenuItemImpl item);

    int getId();

    void initialize(Context context, MenuBuilder menu);

    void restore(MenuBuilder menu, boolean resetPosition);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setEnabled(boolean enabled);

    void setListener(MenuPresenter.Callback callback);

    boolean isActive();

    boolean handleEvent(SubMenuBuilder subMenu);
}
