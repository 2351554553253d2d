/*
 * Immutable holder that groups a ContextMenuPopupWindow, a MenuBuilder and an int position, all
 * fixed at construction, with no behavior of its own.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public final class OfferInfo {
    public final MenuBuilder offerDetails;
    public final int position;
    public final ContextMenuPopupWindow productDetails;

    public OfferInfo(ContextMenuPopupWindow contextMenuPopupWindow, MenuBuilder menuInterface, int i) {
        this.productDetails = contextMenuPopupWindow;
        this.offerDetails = menuInterface;
        this.position = i;
    }
}
