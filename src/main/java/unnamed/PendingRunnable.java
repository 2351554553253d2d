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
        this.cursorButton = null;
        this.cursorHost = null;
        this.longPressFlag = null;
        this.cursorMode = null;
    }

    /** A held cursor pad key: LongPressTouchListener posts it after the long-press timeout. */
    public final CursorButton cursorButton;
    public final CursorController cursorHost;
    public final kotlin.jvm.internal.Ref.BooleanRef longPressFlag;
    public final CursorMode cursorMode;

    public PendingRunnable(CursorButton button, CursorController host, kotlin.jvm.internal.Ref.BooleanRef longPressFlag, CursorMode mode) {
        this.owner = null;
        this.next = null;
        this.item = null;
        this.menu = null;
        this.cursorButton = button;
        this.cursorHost = host;
        this.longPressFlag = longPressFlag;
        this.cursorMode = mode;
    }

    @Override
    public final void run() {
        if (this.cursorHost != null) {
            // The held key counts as a long press: it moves once now and every 50 ms while pressed.
            if (this.cursorButton.isPressed()) {
                this.longPressFlag.element = true;
                this.cursorHost.callback.invoke(this.cursorMode);
                this.cursorHost.handler.postDelayed(this, 50L);
            }
            return;
        }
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
