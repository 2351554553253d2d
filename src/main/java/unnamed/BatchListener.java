/*
 * Single-method callback that hands an implementer a MenuBuilder through onBatch.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface BatchListener {
   void onBatch(MenuBuilder menuInterface);
}
