/*
 * Runnable that runs one of two actions on a Toolbar, chosen by the mode byte. Mode 0 collapses
 * the action view of the menu presenter's expanded item, and any other value calls toolbar.n().
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseRunnable implements Runnable {
    public final Toolbar toolbar;
    public final byte mode;

    public ToolbarCollapseRunnable(Toolbar toolbar, byte mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Toolbar toolbar = this.toolbar;
        switch(mode) {
            case 0:
                ToolbarMenuPresenter presenter = toolbar.V;
                MenuItemImpl expandedItem;
                // Without a presenter or an expanded item, mode 0 does nothing.
                if (presenter != null) {
                    expandedItem = presenter.expandedItem;
                } else {
                    expandedItem = null;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                break;
            default:
                toolbar.n();
        }
    }
}
