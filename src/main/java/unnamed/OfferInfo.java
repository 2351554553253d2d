package unnamed;

/**
 * Immutable value tying productDetails and offerDetails to a position.
 */
public final class OfferInfo {
    public final MenuInterface offerDetails;
    public final int position;
    public final ContextMenuPopupWindow productDetails;

    public OfferInfo(ContextMenuPopupWindow contextMenuPopupWindow, MenuInterface menuInterface, int i) {
        this.productDetails = contextMenuPopupWindow;
        this.offerDetails = menuInterface;
        this.position = i;
    }
}
