package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Delayed sub-menu hover step that ContentWrapper.onMenuChanged posts: closes the next showing
 * menu, if any, at once, then opens the hovered item's sub-menu.
 */
public final class PendingRunnable implements Runnable {
    public final ContentWrapper owner;
    public final OfferInfo next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public PendingRunnable(ContentWrapper owner, OfferInfo next, MenuItemImpl item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run() {
        Object popup = this.owner.target;
        if (this.next != null) {
            LibraryAccess.set(popup, popup.getClass(), "mShouldCloseImmediately", Boolean.TRUE);
            this.next.offerDetails.close(false);
            LibraryAccess.set(popup, popup.getClass(), "mShouldCloseImmediately", Boolean.FALSE);
        }
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            this.menu.performItemAction(this.item, 4);
        }
    }
}
