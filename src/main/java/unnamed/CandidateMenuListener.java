/*
 * Receives close and item-click events from a MenuBuilder menu; the click callback returns a
 * boolean.
 */
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

public interface CandidateMenuListener {
    void onMenuClosed(MenuBuilder menuInterface);

    boolean onMenuItemClick(MenuBuilder menuInterface, MenuItem menuItem);
}
