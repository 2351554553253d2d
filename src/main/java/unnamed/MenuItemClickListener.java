/*
 * A single-method callback that receives a clicked MenuItem and returns a boolean to its caller.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
   boolean onMenuItemClick(MenuItem item);
}
