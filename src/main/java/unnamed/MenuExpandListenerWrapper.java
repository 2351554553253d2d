package unnamed;

import android.view.MenuItem;

/**
 * Forwards expand and collapse events to delegate, first passing the item through
 * itemWrapper.wrapMenuItem. The delegate's boolean is returned unchanged, so it still decides whether the
 * action proceeds.
 */
public final class MenuExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuReceiverHelper itemWrapper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuExpandListenerWrapper(MenuReceiverHelper menuHandler, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.itemWrapper = menuHandler;
        this.delegate = onActionExpandListener;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        MenuReceiverHelper menuHandler = this.itemWrapper;
        return this.delegate.onMenuItemActionCollapse(menuHandler.wrapMenuItem(menuItem));
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        MenuReceiverHelper menuHandler = this.itemWrapper;
        return this.delegate.onMenuItemActionExpand(menuHandler.wrapMenuItem(menuItem));
    }
}
