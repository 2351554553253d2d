package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for a candidate menu, receiving the menu and, on click, the item.
 */
public interface CandidateMenuListener {
    void onMenuClosed(MenuInterface menuInterface);

    boolean onMenuItemClick(MenuInterface menuInterface, MenuItem menuItem);
}
